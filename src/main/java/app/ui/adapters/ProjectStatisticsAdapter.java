/*
 * Shows project statistics as rows of three text fields, name, value and details, filled from each
 * ProjectStatisticsInfo at bind time. No images or click handlers are set up.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renverel.krcs.R;
import com.renverel.krcs.models.api.ProjectStatisticsInfo;

import app.donation.HostedViewHolder;
import app.donation.HostedFragmentAdapter;

import holders.ProjectStatisticsViewHolder;

import java.util.ArrayList;

public final class ProjectStatisticsAdapter extends HostedFragmentAdapter {


    public ProjectStatisticsAdapter(ArrayList<ProjectStatisticsInfo> itemsArray){
        super();
       statistics=itemsArray;

    }


    /**
     * Keeps the caller's list itself, so changes to it change the count and the rows that bind.
     */
    private final ArrayList<ProjectStatisticsInfo> statistics;


    @Override
    public int getItemCount() {
        return statistics.size();
    }

    @Override
    public void onBindViewHolder(HostedViewHolder viewHolder, final int position) {
        try {
            ProjectStatisticsViewHolder holder = (ProjectStatisticsViewHolder)viewHolder;

            // Each field is looked up again by position; the name comes from getIconNameForApp.
            holder.getNameView().setText(statistics.get(position).getIconNameForApp());
            holder.getValueView().setText(statistics.get(position).getValue());
            holder.getDetailsView().setText(statistics.get(position).getDetails());

        }catch (Exception | OutOfMemoryError e){}
    }



    @Override
    public ProjectStatisticsViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second argument is not used; every row inflates project_statistics_item without
        // attaching it to the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_statistics_item, parent, false);
        return new ProjectStatisticsViewHolder(itemView);
    }
}
