/*
 * Lists the items of the cart held by KRCSBaseApp and reads them again on every call. A changed
 * cart therefore shows once the adapter is notified. Each row shows the item's title, its donation
 * type and its amount in KWD.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.renverel.krcs.R
import com.renverel.krcs.baseclasses.KRCSBaseApp
import java.util.Locale

/** The cart's items: title and type in the saved language, and the amount. */
class CartItemAdapter : RecyclerView.Adapter<CartItemAdapter.CartHolder>() {

    class CartHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txt_ItemName)
        val type: TextView = view.findViewById(R.id.txt_DonationType)
        val amount: TextView = view.findViewById(R.id.txt_DonationAmount)
    }

    /**
     * A missing cart counts as empty, so the list shows no rows instead of failing.
     */
    private val items get() = KRCSBaseApp.getCartData()?.items ?: arrayListOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CartHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_item, parent, false))

    override fun onBindViewHolder(holder: CartHolder, position: Int) {
        val item = items[position]
        holder.name.text = item._Title
        holder.type.text = item._DonationType
        // The amount is formatted for Locale.US and placed, with the kwd label, into the
        // amount_format string.
        holder.amount.text = holder.itemView.context.getString(R.string.amount_format,
            holder.itemView.context.getString(R.string.kwd), AppUtils.formatNumber(item.amount.toDouble(), Locale.US))
    }
}
