package holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.donation.HostedViewHolder
import com.renverel.krcs.R

/** A row of the news list (newsitem): image, title, date; the whole row is clicked. */
class NewsViewHolder(itemView: View) : HostedViewHolder(itemView) {
    val container: View = itemView
    val imageView: ImageView = itemView.findViewById(R.id.img_Item)
    val titleView: TextView = itemView.findViewById(R.id.txt_ItemName)
    val dateView: TextView = itemView.findViewById(R.id.txt_PublishedDate)
}
