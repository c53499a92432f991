package app.ui.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util2.g_2;

import com.renverel.krcs.R;
import com.renverel.krcs.activities.FragmentContainerActivity;
import com.renverel.krcs.models.api.Genre;

import common.BaseViewHolder;
import app.donation.HostedFragmentAdapter;
import app.donation.PaymentFragment;

import holders.ProjectViewHolder;

import java.util.ArrayList;

import p1.f_2;

import app.base.BaseFragment;

import ui.projectdetails.ProjectDetailsFragment;

/**
 * The list is stored by reference, so the caller's later changes affect count, binding and clicks.
 */
public final class GenreAdapter extends HostedFragmentAdapter {

    private final ArrayList<Genre> genres;
    public GenreAdapter(ArrayList<Genre> itemsArray){
        super();
       genres=itemsArray;
    }

    @Override
    public int c() {
        return genres.size();
    }

    @Override
    public void j(BaseViewHolder _holder,final  int position) {
        // Failures here are swallowed, and the row keeps whatever was set before the failing step.
        try {
            ProjectViewHolder holder = (ProjectViewHolder)_holder;
            holder.getImageView().setClipToOutline(true);
            holder.getImageView().setImageResource(R.drawable.flag);
            holder.getTitleView().setText(this.genres.get(position).getTitle());
            // position is captured at bind time. If the list changes without a rebind, a click
            // opens whatever genre is now at that index.
            holder.a.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    openGenre(GenreAdapter.this, position, it);
                }
            });
            com.bumptech.glide.b_2.u(getHostFragment())
                    .u(genres.get(position).getImage())
                    .b(
                            new f_2().Z(R.drawable.banner1).l()
                                    .j(R.drawable.banner1)
                    )
                    .z0(holder.getImageView());
        }catch (Exception | OutOfMemoryError e){}
    }

    /**
     * Unlike j, this runs outside any try block, so an out-of-range position or a failing host
     * call reaches the click dispatcher.
     */
    private static final void openGenre(GenreAdapter adapter, int position, View it) {
        adapter.getHostFragment().setProgressVisibility(0);
        // newInstance is called on this throwaway instance. Only the returned fr is opened.
        ProjectDetailsFragment genreFragment = new ProjectDetailsFragment();
        Object item = adapter.genres.get(position);
        ProjectDetailsFragment fr = genreFragment.newInstance((Genre)item);
        PaymentFragment hostFragment = adapter.getHostFragment();
        // The arguments taken from fr are handed to g_2.c and then passed back with fr when it is
        // opened.
        Bundle arguments = fr.n();
        g_2.c(arguments);
        BaseFragment.openFragment(hostFragment, fr, arguments, FragmentContainerActivity.Companion.getContainerId(), true, false, 16, (Object)null);
    }



    @Override
    public ProjectViewHolder l(ViewGroup parent,int position) {
        // attachToRoot is false, so the item gets the parent's layout params but is not added to
        // parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item, parent, false);
        return new ProjectViewHolder(itemView);
    }
}
