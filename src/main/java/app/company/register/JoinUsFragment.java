/*
 * Shows content fetched from the getJoinUs endpoint. onCreateView inflates the layout, sets the
 * toolbar, binds an ImageView and a WebView, wires four buttons, and then starts
 * loadJoinUsContent. That Retrofit request is asynchronous. On HTTP 200 its callback writes the
 * description's body into the WebView and loads the image with Glide, attaching a
 * JoinUsImageListener. Each button opens a different fragment on the current tab's stack through
 * openFragment.
 */
package app.company.register;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renverel.krcs.R;
import com.renverel.krcs.activities.FragmentContainerActivity;
import com.renverel.krcs.models.api.Genre;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.base.BaseFragment;
import app.donation.ApiClient;
import app.donation.ToolbarConfig;
import app.donation.PaymentFragment;
import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class JoinUsFragment extends PaymentFragment {
    /**
     * Bound in onCreateView before the request starts. The response callback reaches them through
     * the getters, which throw if they are still unset.
     */
    public ImageView itemImage;
    public WebView detailsWebView;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Static access to getMyContext(). The response callback uses it for the error toast.
     */
    public static final Context getHostContext(JoinUsFragment fragment) {
        return fragment.getMyContext();
    }

    public final ImageView getItemImage() {
        ImageView imageView = this.itemImage;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("img_Item");
        return null;
    }

    public final void setItemImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.itemImage = imageView;
    }

    public final WebView getDetailsWebView() {
        WebView webView = this.detailsWebView;
        if (webView != null) {
            return webView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("wv_Details");
        return null;
    }

    public final void setDetailsWebView(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "<set-?>");
        this.detailsWebView = webView;
    }

    /**
     * enqueue returns at once and one of the callbacks runs later, so onCreateView returns before
     * any content has arrived.
     */
    private final void loadJoinUsContent() {
        // The indicator stays visible until the response or failure callback runs.
        setProgressVisibility(View.VISIBLE);
        ApiClient.getService().getJoinUs().enqueue(new Callback<Genre>() {
            @Override
            public void onFailure(Call<Genre> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                JoinUsFragment.this.setProgressVisibility(View.GONE);
                call.cancel();
                JoinUsFragment.this.handleFailure(th);
            }

            @Override
            public void onResponse(Call<Genre> call, Response<Genre> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Only 200 counts as success. Any other 2xx code falls to the final branch and
                // shows the api_failed toast.
                if (response.code() == 200) {
                    Genre body = response.body();
                    // checkNotNull throws if a 200 response has no body.
                    Intrinsics.checkNotNull(body);
                    Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
                    Genre genre = body;

                    // The description must contain <body> and, after it, </body>. The +6 skips the
                    // six characters of the opening tag. For "<html><body>Hi</body></html>", the
                    // tag starts at 6, so the slice runs from 12 to 14 and yields "Hi".
                    String description = genre.getDescription();

                    // Only the content between the <body> tags is shown, wrapped in the page header.
                    String substring = description.substring(StringsKt.indexOf(description, "<body>", 0, false) + 6, StringsKt.indexOf(description, "</body>", 0, false));

                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");

                    // The base and history URLs are null. getHtmlHeader() supplies the opening
                    // markup, and the closing tags are appended here, so the WebView receives one
                    // whole document.
                    JoinUsFragment.this.getDetailsWebView().loadDataWithBaseURL(null, JoinUsFragment.this.getHtmlHeader() + substring + "</body></html>", "text/html", "utf-8", null);
                    // A transparent background lets the layout behind the WebView show through.
                    JoinUsFragment.this.getDetailsWebView().setBackgroundColor(Color.TRANSPARENT);

                    // banner1 serves both as the placeholder while the image loads and as the
                    // image shown on error.
                    RequestOptions bannerRequestOptions = new RequestOptions().placeholder(R.drawable.banner1).fitCenter();
                    // Glide.with(fragment) ties the request to this fragment's lifecycle. The
                    // listener clips the ImageView once the image is ready.
                    Glide.with(JoinUsFragment.this).load(genre.getImage()).apply(bannerRequestOptions.error(R.drawable.banner1)).listener(new JoinUsImageListener(JoinUsFragment.this)).into(JoinUsFragment.this.getItemImage());
                    // The indicator is hidden once the image request has been started, not when
                    // the image finishes loading.
                    JoinUsFragment.this.setProgressVisibility(View.GONE);
                } else if (response.code() == 401) {
                    JoinUsFragment.this.setProgressVisibility(View.VISIBLE);
                } else {
                    JoinUsFragment.this.setProgressVisibility(View.GONE);
                    AppUtils.Companion companion = AppUtils.Companion;
                    Context context = JoinUsFragment.getHostContext(JoinUsFragment.this);
                    companion.showToast(context, JoinUsFragment.this.getLocalizedString(R.string.api_failed));
                }
            }
        });
    }

    /**
     * Each open method builds its target through initArguments, whose arguments Bundle must be
     * non-null, and passes it to openFragment with the current tab stack. The four methods differ
     * only in the fragment class.
     */
    private final void openPartnerScreen(View view) {
        BaseFragment fragment = new PartnerListFragment().initArguments();
        Bundle arguments = fragment.getArguments();
        Intrinsics.checkNotNull(arguments);
        Intrinsics.checkNotNullExpressionValue(arguments, "fr.arguments!!");
        openFragment(fragment, arguments, FragmentContainerActivity.Companion.currentTabStack(), true);
    }

    private final void openVolunteerScreen(View view) {
        BaseFragment fragment = new VolunteerFragment().initArguments();
        Bundle arguments = fragment.getArguments();
        Intrinsics.checkNotNull(arguments);
        Intrinsics.checkNotNullExpressionValue(arguments, "fr.arguments!!");
        openFragment(fragment, arguments, FragmentContainerActivity.Companion.currentTabStack(), true);
    }

    private final void openTrainingScreen(View view) {
        BaseFragment fragment = new TrainingFragment().initArguments();
        Bundle arguments = fragment.getArguments();
        Intrinsics.checkNotNull(arguments);
        Intrinsics.checkNotNullExpressionValue(arguments, "fr.arguments!!");
        openFragment(fragment, arguments, FragmentContainerActivity.Companion.currentTabStack(), true);
    }

    private final void openCompanyRegistrationScreen(View view) {
        BaseFragment fragment = new CompanyRegistrationFragment().initArguments();
        Bundle arguments = fragment.getArguments();
        Intrinsics.checkNotNull(arguments);
        Intrinsics.checkNotNullExpressionValue(arguments, "fr.arguments!!");
        openFragment(fragment, arguments, FragmentContainerActivity.Companion.currentTabStack(), true);
    }

    /**
     * These static helpers take the fragment explicitly. The click listeners in onCreateView only
     * forward to them.
     */
    private static final void onPartnerClick(JoinUsFragment joinUsFragment, View view) {
        Intrinsics.checkNotNullParameter(joinUsFragment, "this$0");
        joinUsFragment.openPartnerScreen(view);
    }

    private static final void onVolunteerClick(JoinUsFragment joinUsFragment, View view) {
        Intrinsics.checkNotNullParameter(joinUsFragment, "this$0");
        joinUsFragment.openVolunteerScreen(view);
    }

    private static final void onTrainingClick(JoinUsFragment joinUsFragment, View view) {
        Intrinsics.checkNotNullParameter(joinUsFragment, "this$0");
        joinUsFragment.openTrainingScreen(view);
    }

    private static final void onCompanyRegistrationClick(JoinUsFragment joinUsFragment, View view) {
        Intrinsics.checkNotNullParameter(joinUsFragment, "this$0");
        joinUsFragment.openCompanyRegistrationScreen(view);
    }

    // Returns the view with the given id, caching it after the first lookup in the root view.
    @Override
    public View findViewCached(int id) {
        // Uses the same lookup as CommissionerFormFragment. A null result is not stored, so the
        // next call searches again.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            map.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_joinus, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…joinus, container, false)");
        setMyBaseFragmentView(inflate);
        // The toolbar is configured as soon as the root is stored, before any view lookups, with
        // R.string.title_joinus as the title resource.
        setupToolbar(this, new ToolbarConfig(false, R.string.title_joinus, false, false));
        View findViewById = getMyBaseFragmentView().findViewById(R.id.img_Item);
        Intrinsics.checkNotNullExpressionValue(findViewById, "myBaseFragmentView.findViewById(R.id.img_Item)");
        setItemImage((ImageView) findViewById);
        View findViewById2 = getMyBaseFragmentView().findViewById(R.id.wv_Details);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "myBaseFragmentView.findViewById(R.id.wv_Details)");
        setDetailsWebView((WebView) findViewById2);
        // The buttons are not kept in fields. findViewById's generic return lets them be assigned
        // without casts.
        Button partnerButton = getMyBaseFragmentView().findViewById(R.id.btn_Partner);
        Button volunteerButton = getMyBaseFragmentView().findViewById(R.id.btn_Volunteer);
        Button trainingButton = getMyBaseFragmentView().findViewById(R.id.btn_Training);
        Button companyRegistrationButton = getMyBaseFragmentView().findViewById(R.id.btn_CompanyRegistration);
        partnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                JoinUsFragment.onPartnerClick(JoinUsFragment.this, view2);
            }
        });
        volunteerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                JoinUsFragment.onVolunteerClick(JoinUsFragment.this, view2);
            }
        });
        trainingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                JoinUsFragment.onTrainingClick(JoinUsFragment.this, view2);
            }
        });
        companyRegistrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                JoinUsFragment.onCompanyRegistrationClick(JoinUsFragment.this, view2);
            }
        });

        // Started last, after every view and listener is bound, because the callback writes into
        // the WebView and the ImageView.
        loadJoinUsContent();
        return getMyBaseFragmentView();
    }

    @Override
    public void onDestroyView() {
        // Clears the id cache after the superclass teardown, as CommissionerFormFragment does.
        super.onDestroyView();
        clearViewCache();
    }
}
