/*
 * Shows the donation cart, its summed total and a submit button that moves on to the personal
 * details step. onCreateView inflates the layout, sets a toolbar with a back button and no cart
 * icon, binds the list views, adds up the cart's item amounts once, and then calls
 * updateEmptyState. updateEmptyState reads the cart from KRCSBaseApp and chooses between the item
 * list and the empty-list text. The submit handler checks which tab the host activity has open and
 * pushes the next fragment onto that tab's stack.
 */
package app.donate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.donation.ToolbarConfig
import app.util.AppUtils
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.baseclasses.KRCSBaseApp
import app.adapters.CartItemAdapter
import app.donation.PaymentFragment
import java.util.Locale

class CartListFragment: PaymentFragment(){

    /**
     * Both views are lateinit and are bound in onCreateView, so updateEmptyState can only run
     * after that point.
     */
    lateinit var txt_EmptyList: TextView
    lateinit var rcv_ItemList: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_cart_list, container, false)

        applyToolbarConfig(
            this,
            ToolbarConfig(
                showBurger = false,
                titleRes = R.string.donation_cart,
                showLang = false,
                showBack = true,
                showCart = false
            )
        )

        txt_EmptyList = myBaseFragmentView.findViewById(R.id.txt_EmptyList)
        rcv_ItemList = myBaseFragmentView.findViewById(R.id.rcv_ItemList)
        rcv_ItemList.layoutManager = LinearLayoutManager(hostContext)
        rcv_ItemList.adapter = CartItemAdapter()

        val txtTotal = myBaseFragmentView.findViewById<TextView>(R.id.txt_DonationTotalAmount)
        val btnSubmit = myBaseFragmentView.findViewById<Button>(R.id.btn_Submit)

        val kwd = getString(R.string.kwd)
        var totalAmt = 0.0
        // A null cart or a null item list leaves the total at 0.0. Otherwise each amount is
        // converted to Double and the values are summed, so amounts of 5 and 2.5 give 7.5.
        KRCSBaseApp.getCartData()?.items?.let { items ->
            totalAmt = items.map { it.amount.toDouble() }.sum()
        }
        // The total is computed only here; a later updateEmptyState call refreshes the list but
        // does not change this text.
        txtTotal.text = getString(R.string.amount_format, kwd, AppUtils.formatNumber(totalAmt, Locale.US))
        updateEmptyState()
        btnSubmit.setOnClickListener { onSubmitClick(it) }

        return myBaseFragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null cart or a null item list counts as size 0 and falls through to the empty state. The
     * adapter is only notified when there is at least one item.
     */
    override fun updateEmptyState(){
        super.updateEmptyState()
        if((KRCSBaseApp.getCartData()?.items?.size ?: 0) > 0){
            rcv_ItemList.adapter?.notifyDataSetChanged()
            rcv_ItemList.visibility = View.VISIBLE
            txt_EmptyList.visibility = View.GONE
        }else{
            rcv_ItemList.visibility = View.GONE
            txt_EmptyList.visibility = View.VISIBLE
        }
    }

    // Opens the personal details step on the back stack of the tab currently shown
    private fun onSubmitClick(view: View){
        val donatePersonalFrag = DonatePersonalDetailsFragment().withEmptyArguments()
        // The cast requires the host to be a FragmentContainerActivity. If the current tab is
        // neither Home nor Donate, the click does nothing.
        if ((hostActivity as FragmentContainerActivity).currentTab == FragmentContainerActivity.Tab.Home)
            showFragment(donatePersonalFrag, donatePersonalFrag.arguments!!, FragmentContainerActivity.homeStack(), true)
        else if ((hostActivity as FragmentContainerActivity).currentTab == FragmentContainerActivity.Tab.Donate)
            showFragment(donatePersonalFrag, donatePersonalFrag.arguments!!, FragmentContainerActivity.donateStack(), true)
    }

}
