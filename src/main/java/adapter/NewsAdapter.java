/*
 * Shows a list of NewsInfo items as rows built from the newsitem layout. Each row has a banner, a
 * title, a formatted date and an image that Glide loads under the host fragment. Tapping a row
 * builds a NewsDetailsFragment for that item. The host PaymentFragment then puts that fragment on
 * the current tab's stack.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.renverel.krcs.R;
import com.renverel.krcs.activities.FragmentContainerActivity;
import com.renverel.krcs.models.api.NewsInfo;

import java.util.ArrayList;

import app.util.AppUtils;

import app.donation.HostedFragmentAdapter;
import app.donation.PaymentFragment;
import app.donation.HostedViewHolder;

import com.bumptech.glide.request.RequestOptions;

import app.news.NewsDetailsFragment;
import app.base.BaseFragment;

import holders.NewsViewHolder;

public final class NewsAdapter extends HostedFragmentAdapter {
    /**
     * The constructor keeps the caller's list as given, and both binding and clicks read it by
     * position.
     */
    private final ArrayList<NewsInfo> items;
    public NewsAdapter(ArrayList<NewsInfo> items) {
        Intrinsics.checkNotNullParameter(items, "items"); this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing parent lets the XML layout params apply. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026rent, false\n            )");
        return new NewsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(HostedViewHolder _holder, final int position) {
        Intrinsics.checkNotNullParameter(_holder, "_holder");
        try {
            final NewsViewHolder holder = (NewsViewHolder) _holder;
            // The click uses the position captured at bind time, so rows must be rebound when
            // items shift. It is set first, so a row whose other fields fail to bind still opens
            // its own item.
            holder.getContainer().setOnClickListener(view -> onItemClick(NewsAdapter.this, position, view));
            // The banner shows at once, so a recycled row doesn't keep the previous item's image
            // while Glide loads. The same banner is Glide's placeholder and error image below.
            holder.getImageView().setImageResource(R.drawable.banner1);
            holder.getImageView().setClipToOutline(true);
            holder.getTitleView().setText(this.items.get(position).getTitle());
            // The date shows as a short month name, a two-digit day and a four-digit year, using
            // the device's default locale.
            holder.getDateView().setText(AppUtils.Companion.formatDateTime(this.items.get(position).getDate(), "MMM dd, yyyy", java.util.Locale.getDefault()));
            // Passing the host fragment to Glide ties the request to that fragment's lifecycle.
            // centerCrop fills the image view and crops what overflows.
            com.bumptech.glide.Glide.with(getHostFragment()).load(this.items.get(position).getImage()).apply(new RequestOptions().placeholder(R.drawable.banner1).centerCrop().error(R.drawable.banner1)).into(holder.getImageView());
        } catch (Exception unused) {
        } catch (OutOfMemoryError unused2) {
        }
    }
    /**
     * This runs later on a tap, outside the bind's try block, so its exceptions are not swallowed.
     */
    private static final void onItemClick(NewsAdapter this$0, int position, View view) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NewsDetailsFragment newsDetailsFragment = new NewsDetailsFragment();

        // This throws IndexOutOfBoundsException if the list has shrunk below the captured position
        // since bind.
        Object obj = this$0.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        NewsDetailsFragment fr = newsDetailsFragment.withNews((NewsInfo) obj);

        PaymentFragment hostFragment = this$0.getHostFragment();
        Bundle arguments = fr.getArguments();
        // withNews must leave arguments on the fragment; a null Bundle throws here before any
        // navigation happens.
        Intrinsics.checkNotNull(arguments);

        Intrinsics.checkNotNullExpressionValue(arguments, "fr.arguments!!");
        // isRoot keeps its default (false).
        hostFragment.replaceFragment(fr, arguments, FragmentContainerActivity.Companion.currentTabStack(), true);
    }

}
