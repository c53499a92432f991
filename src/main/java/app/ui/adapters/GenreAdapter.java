/*
 * Shows genres as project-style cards. Each bound row gets the genre title and an image that Glide
 * loads through the host fragment, and a click opens a ProjectDetailsFragment for that genre in
 * the current tab stack. The host fragment comes from getHostFragment in HostedFragmentAdapter,
 * and the bind and the click both use it.
 */
package app.ui.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.renverel.krcs.R;
import com.renverel.krcs.activities.FragmentContainerActivity;
import com.renverel.krcs.models.api.Genre;

import app.donation.HostedViewHolder;
import app.donation.HostedFragmentAdapter;
import app.donation.PaymentFragment;

import holders.ProjectViewHolder;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import app.base.BaseFragment;

import ui.projectdetails.ProjectDetailsFragment;

public final class GenreAdapter extends HostedFragmentAdapter {

    /**
     * Holds the caller's list itself, so later changes to that list change getItemCount and what
     * each position binds.
     */
    private final ArrayList<Genre> genres;
    public GenreAdapter(ArrayList<Genre> itemsArray){
        super();
       genres=itemsArray;
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    @Override
    public void onBindViewHolder(HostedViewHolder viewHolder,final  int position) {
        try {
            ProjectViewHolder holder = (ProjectViewHolder)viewHolder;
            holder.getImageView().setClipToOutline(true);
            // A local drawable is set first, so the view shows something before Glide starts;
            // Glide then shows banner1 while it loads and when loading fails.
            holder.getImageView().setImageResource(R.drawable.flag);
            holder.getTitleView().setText(this.genres.get(position).getTitle());
            // The listener captures the position given at bind time, so a click opens the genre
            // that was at that index when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    openGenre(GenreAdapter.this, position, it);
                }
            });
            // Using the host fragment ties the image request to that fragment's lifecycle;
            // centerCrop fills the view and trims the overflow.
            com.bumptech.glide.Glide.with(getHostFragment())
                    .load(genres.get(position).getImage())
                    .apply(
                            new RequestOptions().placeholder(R.drawable.banner1).centerCrop()
                                    .error(R.drawable.banner1)
                    )
                    .into(holder.getImageView());
        }catch (Exception | OutOfMemoryError e){}
    }

    /**
     * Unlike onBindViewHolder, this runs outside any try block, so an out-of-range position or a
     * failing host call reaches the click dispatcher.
     */
    private static final void openGenre(GenreAdapter adapter, int position, View it) {
        adapter.getHostFragment().setProgressVisibility(0);
        ProjectDetailsFragment genreFragment = new ProjectDetailsFragment();
        // newInstance builds the fragment from the clicked genre; its arguments are read back just
        // below.
        ProjectDetailsFragment fr = genreFragment.newInstance(adapter.genres.get(position));
        PaymentFragment hostFragment = adapter.getHostFragment();
        // The arguments taken from fr are handed to checkNotNull and then passed back with fr when
        // it is opened.
        Bundle arguments = fr.getArguments();
        Intrinsics.checkNotNull(arguments);
        // The details fragment is pushed onto whichever tab stack FragmentContainerActivity
        // reports as current at click time.
        hostFragment.openFragment(fr, arguments, FragmentContainerActivity.Companion.currentTabStack(), true);
    }



    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent,int position) {
        // Inflating with attachToRoot false gives the view the parent's layout params without
        // adding it; the second argument is not used, so every row gets project_item.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item, parent, false);
        return new ProjectViewHolder(itemView);
    }
}
