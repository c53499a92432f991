package holders

import android.view.View
import android.widget.TextView
import app.donation.HostedViewHolder
import com.renverel.krcs.R

/** A row of the services list (serviceitem). */
class ServiceViewHolder(itemView: View) : HostedViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.txt_ItemName)
}
