package app.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import app.base.BaseFragment3;
import app.donation.ApiClient;
import app.donation.ToolbarConfig;
import app.util.AppUtils;

import com.bumptech.glide.b_2;
import com.renverel.krcs.R;
import com.renverel.krcs.models.api.Genre;

import java.util.LinkedHashMap;
import java.util.Map;

import p1.f_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a header image and an HTML description fetched from the server. Both views are bound in h0
 * and must be assigned before loadAboutUs runs, since its callback reads them.
 */
public final class AboutUsFragment extends BaseFragment3 {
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
      // 0 and 8 match View.VISIBLE and View.GONE. Every response path except 401 hides the loader
      // again.
      this.setLoaderVisibility(0);
      ApiClient.getApiService().getAboutUs().enqueue(new Callback<Genre>() {
         @Override
         public void onFailure(Call<Genre> call, Throwable t) {
            b6.g_2.e(call, "call");
            b6.g_2.e(t, "t");
            AboutUsFragment.this.setLoaderVisibility(8);
            call.cancel();
            AboutUsFragment.this.handleApiFailure(t);
         }

         @Override
         public void onResponse(Call<Genre> call, Response<Genre> response) {
            b6.g_2.e(call, "call");
            b6.g_2.e(response, "response");
            // Only HTTP 200 renders content, and the body is then required to be non-null.
            if (response.code() == 200) {
               Genre genre = response.body();
               b6.g_2.c(genre);
               b6.g_2.d(genre, "response.body()!!");
               Genre item = genre;
               // The banner drawable is shown while loading and on error. The listener adjusts the
               // image once a resource arrives.
               b_2.u(AboutUsFragment.this).u(item.getImage()).b(((f_2) new f_2().Z(R.drawable.banner1).d()).j(R.drawable.banner1)).o0(new AboutUsImageListener(AboutUsFragment.this)).z0(AboutUsFragment.this.getImgItem());
               // Only the <body> part of the description is shown, wrapped in the page header
               String description = item.getDescription();
               int startIndex = g6.g_2.O(description, "<body", 0, false, 6, null);
               int endIndex = g6.g_2.O(description, "</body>", 0, false, 6, null);
               // substring's end is exclusive, so the text from endIndex on is dropped and the
               // closing tags are appended below. A negative index, or startIndex past endIndex,
               // makes substring throw.
               String modifiedDesc = description.substring(startIndex, endIndex);
               b6.g_2.d(modifiedDesc, "this as java.lang.String…ing(startIndex, endIndex)");
               AboutUsFragment.this.getWvDetails().loadDataWithBaseURL(null, AboutUsFragment.this.getHtmlHeader() + modifiedDesc + "</body></html>", "text/html", "utf-8", null);
               // 0 is fully transparent, so the layout background shows behind the page.
               AboutUsFragment.this.getWvDetails().setBackgroundColor(0);
               AboutUsFragment.this.setLoaderVisibility(8);
            } else if (response.code() == 401) {
               AboutUsFragment.this.setLoaderVisibility(0);
            } else {
               AboutUsFragment.this.setLoaderVisibility(8);
               AppUtils.Companion.showToast(AboutUsFragment.contextOf(AboutUsFragment.this), AboutUsFragment.this.getLocalizedString(R.string.api_failed));
            }

         }
      });
   }

   public static final Context contextOf(AboutUsFragment fragment) {
      return fragment.getFragmentContext();
   }

   /**
    * Null until h0 assigns it, so read it only after that.
    */
   public final WebView getWvDetails() {
      WebView view = this.wvDetails;
      if (view == null) {
         b6.g_2.t("wv_Details");
      }

      return view;
   }

   public final void setWvDetails(WebView view) {
      b6.g_2.e(view, "<set-?>");
      this.wvDetails = view;
   }

   public final ImageView getImgItem() {
      ImageView view = this.imgItem;
      if (view == null) {
         b6.g_2.t("img_Item");
      }

      return view;
   }

   public final void setImgItem(ImageView view) {
      b6.g_2.e(view, "<set-?>");
      this.imgItem = view;
   }

   @Override
   public View h0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      b6.g_2.e(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_aboutus, container, false);
      b6.g_2.d(view, "inflater.inflate(R.layou…boutus, container, false)");
      // The root must be stored first, because the toolbar setup and both lookups below go through
      // it.
      this.setMyBaseFragmentView(view);
      setupToolbar(this, new ToolbarConfig(false, R.string.about_us, false, false, false, 24, null));
      View imageView = this.getMyBaseFragmentView().findViewById(R.id.img_Item);
      b6.g_2.d(imageView, "myBaseFragmentView.findViewById(R.id.img_Item)");
      this.setImgItem((ImageView) imageView);
      View webView = this.getMyBaseFragmentView().findViewById(R.id.wv_Details);
      b6.g_2.d(webView, "myBaseFragmentView.findViewById(R.id.wv_Details)");
      this.setWvDetails((WebView) webView);
      // Started last so the callback finds imgItem and wvDetails already set.
      this.loadAboutUs();
      return this.getMyBaseFragmentView();
   }

   /**
    * Only found views are cached. A miss, or a null root from L(), returns null and is retried on
    * the next call.
    */
   @Override
   public View findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.L();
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
   public void k0() {
      super.k0();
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
