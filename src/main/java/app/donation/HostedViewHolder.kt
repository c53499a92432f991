package app.donation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The one base of the app's list rows; HostedFragmentAdapter binds rows of this type.
 */
open class HostedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
