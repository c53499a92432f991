/*
 * Shows genres as banner images with titles: each bound row gets banner1 at once, then the genre
 * image loaded by Glide through the host fragment. Rows take clicks, but a click does nothing.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renverel.krcs.R;
import com.renverel.krcs.models.api.Genre;

import app.donation.HostedViewHolder;
import app.donation.HostedFragmentAdapter;

import holders.ProjectImageViewHolder;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public final class GenreBannerAdapter extends HostedFragmentAdapter {

    public GenreBannerAdapter(ArrayList<Genre> itemsArray){
        super();
       // Keeps the caller's list itself, so changes to that list change the count and the bound
       // data.
       genres=itemsArray;

    }


    private final ArrayList<Genre> genres;


    @Override
    public int getItemCount() {
        return genres.size();
    }



    @Override
    public void onBindViewHolder(HostedViewHolder viewHolder, final int position) {
        try {
            ProjectImageViewHolder holder = (ProjectImageViewHolder)viewHolder;
            // banner1 is set before Glide runs and is also its placeholder and error image, so the
            // row shows it until loading succeeds and keeps it if loading fails.
            holder.getImageView().setImageResource(R.drawable.banner1);
            holder.getImageView().setClipToOutline(true);
            holder.getTitleView().setText(this.genres.get(position).getTitle());
            // Setting a listener also makes the row view clickable, so it consumes clicks even
            // though the handler has no body.
            holder.itemView.setOnClickListener(view -> onBannerClicked(view));
            // Glide is bound to the host fragment's lifecycle; centerCrop fills the banner area.
            com.bumptech.glide.Glide.with(getHostFragment())
                    .load(genres.get(position).getImage())
                    .apply(
                            new RequestOptions().placeholder(R.drawable.banner1).centerCrop()
                                    .error(R.drawable.banner1)
                    )
                    .into(holder.getImageView());


        }catch (Exception | OutOfMemoryError e){
        }
    }

    // Clicul pe banner nu declanșează nicio acțiune
    private static final void onBannerClicked(View it) {

    }



    @Override
    public ProjectImageViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second argument is not used; every row inflates projects_images_item without
        // attaching it to the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.projects_images_item, parent, false);
        return new ProjectImageViewHolder(itemView);


    }
}
