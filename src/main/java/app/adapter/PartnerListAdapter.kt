/*
 * Binds each partner into a partner_item row with its title and the first of its images, loaded by
 * Glide. The list is only read, and the rows have no click handling.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renverel.krcs.R
import com.renverel.krcs.models.api.PartnerListModel

/** The partners: each one's name and first image. */
class PartnerListAdapter(private val partners: ArrayList<PartnerListModel>) :
    RecyclerView.Adapter<PartnerListAdapter.PartnerHolder>() {

    class PartnerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_Item)
        val name: TextView = view.findViewById(R.id.txt_ItemName)
    }

    override fun getItemCount() = partners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PartnerHolder(LayoutInflater.from(parent.context).inflate(R.layout.partner_item, parent, false))

    override fun onBindViewHolder(holder: PartnerHolder, position: Int) {
        val partner = partners[position]
        holder.name.text = partner.title
        // firstOrNull gives null for a partner with no images. Glide then has nothing to load and
        // shows the banner1 error drawable, as it does when a load fails.
        Glide.with(holder.image).load(partner.images.firstOrNull()?.Image)
            .apply(RequestOptions().placeholder(R.drawable.banner1).error(R.drawable.banner1))
            .into(holder.image)
    }
}
