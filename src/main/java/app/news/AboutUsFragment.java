package app.news;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import app.donation.PaymentFragment;
import app.donation.ApiClient;
import app.donation.ToolbarConfig;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.renverel.krcs.R;
import com.renverel.krcs.models.api.Genre;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a header image and an HTML description fetched from the server. Both views are bound in
 * onCreateView and must be assigned before loadAboutUs runs, since its callback reads them.
 */
public final class AboutUsFragment extends PaymentFragment {
   public ImageView imgItem;
   public WebView wvDetails;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public boolean isMenuEnabled() {
      return super.isMenuEnabled();
   }

   @Override
   public boolean isBackEnabled() {
      return super.isBackEnabled();
   }

   private final void loadAboutUs() {
      // Every response path hides the loader again.
      this.setLoaderVisibility(View.VISIBLE);
      ApiClient.getApiService().getAboutUs().enqueue(new Callback<Genre>() {
         @Override
         public void onFailure(Call<Genre> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            AboutUsFragment.this.setLoaderVisibility(View.GONE);
            call.cancel();
            AboutUsFragment.this.handleApiFailure(t);
         }

         @Override
         public void onResponse(Call<Genre> call, Response<Genre> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // A screen left before the answer came has no views to fill.
            if (AboutUsFragment.this.getContext() == null) {
               return;
            }
            // Only HTTP 200 renders content, and the body is then required to be non-null.
            if (response.code() == 200) {
               Genre genre = response.body();
               Intrinsics.checkNotNull(genre);
               Intrinsics.checkNotNullExpressionValue(genre, "response.body()!!");
               Genre item = genre;
               // The banner drawable is shown while loading and on error. The listener adjusts the
               // image once a resource arrives.
               Glide.with(AboutUsFragment.this).load(item.getImage()).apply(new RequestOptions().placeholder(R.drawable.banner1).fitCenter().error(R.drawable.banner1)).listener(new AboutUsImageListener(AboutUsFragment.this)).into(AboutUsFragment.this.getImgItem());
               // Only the <body> part of the description is shown, wrapped in the page header
               String description = item.getDescription();
               int startIndex = StringsKt.indexOf(description, "<body", 0, false);
               int endIndex = StringsKt.indexOf(description, "</body>", 0, false);
               // substring's end is exclusive, so the text from endIndex on is dropped and the
               // closing tags are appended below. A description without both tags is shown whole,
               // after an opening body tag of its own.
               String modifiedDesc = startIndex < 0 || endIndex < startIndex ? "<body>" + description : description.substring(startIndex, endIndex);
               Intrinsics.checkNotNullExpressionValue(modifiedDesc, "this as java.lang.String…ing(startIndex, endIndex)");
               AboutUsFragment.this.getWvDetails().loadDataWithBaseURL(null, AboutUsFragment.this.getHtmlHeader() + modifiedDesc + "</body></html>", "text/html", "utf-8", null);
               // Fully transparent, so the layout background shows behind the page.
               AboutUsFragment.this.getWvDetails().setBackgroundColor(Color.TRANSPARENT);
               AboutUsFragment.this.setLoaderVisibility(View.GONE);
            } else if (response.code() == 401) {
               AboutUsFragment.this.setLoaderVisibility(View.GONE);
            } else {
               AboutUsFragment.this.setLoaderVisibility(View.GONE);
               AppUtils.Companion.showToast(AboutUsFragment.contextOf(AboutUsFragment.this), AboutUsFragment.this.getLocalizedString(R.string.api_failed));
            }

         }
      });
   }

   public static final Context contextOf(AboutUsFragment fragment) {
      return fragment.getFragmentContext();
   }

   /**
    * Null until onCreateView assigns it, so read it only after that.
    */
   public final WebView getWvDetails() {
      WebView view = this.wvDetails;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("wv_Details");
      }

      return view;
   }

   public final void setWvDetails(WebView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.wvDetails = view;
   }

   public final ImageView getImgItem() {
      ImageView view = this.imgItem;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("img_Item");
      }

      return view;
   }

   public final void setImgItem(ImageView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.imgItem = view;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_aboutus, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…boutus, container, false)");
      // The root must be stored first, because the toolbar setup and both lookups below go through
      // it.
      this.setMyBaseFragmentView(view);
      setupToolbar(this, new ToolbarConfig(false, R.string.about_us, false));
      View imageView = this.getMyBaseFragmentView().findViewById(R.id.img_Item);
      Intrinsics.checkNotNullExpressionValue(imageView, "myBaseFragmentView.findViewById(R.id.img_Item)");
      this.setImgItem((ImageView) imageView);
      View webView = this.getMyBaseFragmentView().findViewById(R.id.wv_Details);
      Intrinsics.checkNotNullExpressionValue(webView, "myBaseFragmentView.findViewById(R.id.wv_Details)");
      this.setWvDetails((WebView) webView);
      // Started last so the callback finds imgItem and wvDetails already set.
      this.loadAboutUs();
      return this.getMyBaseFragmentView();
   }

   /**
    * Only found views are cached. A miss, or a null root from getView(), returns null and is
    * retried on the next call.
    */
   @Override
   public View findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops cached views so none are kept past this point. Later lookups fetch them again from
      // the root.
      this.clearViewCache();
   }

   public AboutUsFragment() {
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }
}
