/*
 * Shows a category's donations, each with its title and a center-cropped image. Tapping a row or
 * its Donate button builds a DonationDetailsCartFragment for that donation, passing the category
 * title and the donation's isVisible flag. The host fragment then shows it on the current tab's
 * stack, animated and added to the back stack.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.donate.DonationDetailsCartFragment
import app.donation.HostedFragmentAdapter
import app.donation.HostedViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.models.api.DonationsGenre

/** A category's donations; a tap opens the donation's details on the shown tab. */
class DonationsAdapter(private val items: ArrayList<DonationsGenre>, private val title: String) :
    HostedFragmentAdapter() {

    class DonationHolder(view: View) : HostedViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_Item)
        val name: TextView = view.findViewById(R.id.txt_ItemName)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HostedViewHolder =
        DonationHolder(LayoutInflater.from(parent.context).inflate(R.layout.donation_item, parent, false))

    override fun onBindViewHolder(holder: HostedViewHolder, position: Int) {
        val item = items[position]
        // onCreateViewHolder only makes DonationHolder, so this cast always holds.
        holder as DonationHolder
        holder.name.text = item._Title
        Glide.with(holder.image).load(item.image)
            .apply(RequestOptions().placeholder(R.drawable.banner1).centerCrop().error(R.drawable.banner1))
            .into(holder.image)
        // One listener, holding the item bound here, serves both the row and its Donate button, so
        // both open the same details.
        val open = View.OnClickListener {
            val fragment = DonationDetailsCartFragment().newInstance(item, title, item.isVisible)
            getHostFragment().showFragment(fragment, fragment.arguments!!, FragmentContainerActivity.currentTabStack(), true)
        }
        holder.itemView.setOnClickListener(open)
        holder.itemView.findViewById<View>(R.id.btn_Donate).setOnClickListener(open)
    }
}
