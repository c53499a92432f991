/*
 * Shows a list of Genre items as rows that hold only a title. Tapping a row opens a GenreFragment
 * for that genre. The host PaymentFragment puts that fragment on the current tab's navigation
 * stack, the same way NewsAdapter opens news details.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.renverel.krcs.R;
import com.renverel.krcs.activities.FragmentContainerActivity;
import com.renverel.krcs.models.api.Genre;

import java.util.ArrayList;

import holders.ServiceViewHolder;

import app.donation.HostedFragmentAdapter;
import app.donation.PaymentFragment;
import app.donation.HostedViewHolder;

import app.news.GenreFragment;
import app.base.BaseFragment;

public final class ServiceAdapter extends HostedFragmentAdapter {
  private final ArrayList<Genre> items;
    /**
     * The list is kept as passed and read by position when binding and clicking, so it must not be
     * null.
     */
    public ServiceAdapter(ArrayList<Genre> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row comes from the serviceitem layout, using parent's layout params, and the
        // RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.serviceitem, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026rent, false\n            )");
        return new ServiceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(HostedViewHolder _holder, final int position) {
        Intrinsics.checkNotNullParameter(_holder, "_holder");
        try {
            final ServiceViewHolder holder = (ServiceViewHolder) _holder;
            holder.getTitleView().setText(this.items.get(position).getTitle());
            // The whole row is clickable, and the position is captured when the row is bound. If
            // setting the title above throws, this line is skipped.
            holder.itemView.setOnClickListener(view -> onItemClick(ServiceAdapter.this, position, view));
        } catch (Exception unused) {
        } catch (OutOfMemoryError unused2) {
        }
    }
    /**
     * This runs on a tap, outside the bind's try block, so a bad position or missing arguments
     * throws here.
     */
    private static final void onItemClick(ServiceAdapter this$0, int position, View view) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        GenreFragment genreFragment = new GenreFragment();

        // This fails with IndexOutOfBoundsException if the list has shrunk since this row was
        // bound.
        Object obj = this$0.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        GenreFragment fr = genreFragment.withGenre((Genre) obj);

        PaymentFragment hostFragment = this$0.getHostFragment();
        Bundle arguments = fr.getArguments();
        // withGenre must set the fragment's arguments; if they are null, this throws before
        // replaceFragment.
        Intrinsics.checkNotNull(arguments);
        Intrinsics.checkNotNullExpressionValue(arguments, "fr.arguments!!");
        // isRoot keeps its default (false).
        hostFragment.replaceFragment(fr, arguments, FragmentContainerActivity.Companion.currentTabStack(), true);
    }

}
