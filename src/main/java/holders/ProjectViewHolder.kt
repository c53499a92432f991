package holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.donation.HostedViewHolder
import com.renverel.krcs.R

/** A row of the projects' countries list (project_item): flag and name. */
class ProjectViewHolder(itemView: View) : HostedViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.img_Item)
    val titleView: TextView = itemView.findViewById(R.id.txt_ItemName)
}
