package holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.donation.HostedViewHolder
import com.renverel.krcs.R

/** A page of a project's image slider (projects_images_item): image and caption. */
class ProjectImageViewHolder(itemView: View) : HostedViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.img_Item)
    val titleView: TextView = itemView.findViewById(R.id.txt_ItemName)
}
