package holders

import android.view.View
import android.widget.TextView
import app.donation.HostedViewHolder
import com.renverel.krcs.R

/** A row of a project's statistics (project_statistics_item): name, value and details. */
class ProjectStatisticsViewHolder(itemView: View) : HostedViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(R.id.txt_ItemIcon)
    val valueView: TextView = itemView.findViewById(R.id.txt_ItemCount)
    val detailsView: TextView = itemView.findViewById(R.id.txt_ItemMessage)
}
