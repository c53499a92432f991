/*
 * Lists Genre titles in serviceitem rows. A tap calls the given open function with the tapped item
 * and shows the PaymentFragment it returns on the current tab's stack, animated and added to the
 * back stack. Each screen using this adapter therefore decides what its rows open.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.donation.HostedFragmentAdapter
import app.donation.HostedViewHolder
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.models.api.Genre
import app.donation.PaymentFragment
import holders.ServiceViewHolder

/** Rows of titles; a tap opens the screen that [open] makes for the item, on the shown tab. */
class GenreListAdapter(private val items: List<Genre>, private val open: (Genre) -> PaymentFragment) :
    HostedFragmentAdapter() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HostedViewHolder =
        ServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.serviceitem, parent, false))

    override fun onBindViewHolder(holder: HostedViewHolder, position: Int) {
        (holder as ServiceViewHolder).titleView.text = items[position].title
        holder.itemView.setOnClickListener {
            // position is the one captured when the row was bound, and a new screen is built on
            // every tap.
            val fragment = open(items[position])
            getHostFragment().showFragment(fragment, fragment.arguments!!, FragmentContainerActivity.currentTabStack(), true)
        }
    }
}
