/*
 * Shows one donation genre's items as a horizontally scrolling list with a dot indicator, or an
 * empty-list message when there are none. The creator calls putArguments to store a title and the
 * item list in the fragment's arguments. onCreateView reads them back and builds the RecyclerView
 * around a DonationsAdapter. refreshView then picks whether the list or the empty text is visible.
 */
package app.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DonationsAdapter
import app.donation.PaymentFragment
import app.util3.DotIndicatorDecoration
import com.renverel.krcs.R
import com.renverel.krcs.models.api.DonationsGenre
import androidx.core.content.ContextCompat

/**
 * Page listing the donations of one genre.
 */
class DonateListFragment : PaymentFragment() {
    //region Declarations
    lateinit var rcv_ItemList: RecyclerView
    /**
     * Filled from the arguments in onCreateView; refreshView reads its size, so it must not be
     * read before the view has been created.
     */
    lateinit var list: ArrayList<DonationsGenre>
    lateinit var txt_EmptyList: TextView
    //endregion
    fun putArguments(title: String, items: ArrayList<DonationsGenre>): DonateListFragment {
        // Must be called before the fragment's view is created, because onCreateView reads both
        // keys and fails when either one is absent.
        val args = Bundle()
        args.putSerializable(titleKey(), title)
        args.putSerializable(itemsKey(), items)
        arguments = args
        return this
    }

    //region Events
    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_donateviewpage, container, false)
        list = ArrayList()
        txt_EmptyList = myBaseFragmentView.findViewById(R.id.txt_EmptyList)
        rcv_ItemList = myBaseFragmentView.findViewById(R.id.rcv_ItemList)
        list = arguments?.getSerializable(itemsKey()) as ArrayList<DonationsGenre>
        val title: String = arguments!!.getString(titleKey())!!
        var layoutContext = hostContext
        var linearLayoutManager = LinearLayoutManager(layoutContext)
        rcv_ItemList.layoutManager = linearLayoutManager
        rcv_ItemList.adapter = DonationsAdapter(list, title)

        // The horizontal manager set here replaces the vertical one assigned above, so the items
        // lie side by side under the dot indicator.
        layoutContext = context!!
        linearLayoutManager = LinearLayoutManager(layoutContext!!, LinearLayoutManager.HORIZONTAL, false)
        rcv_ItemList.layoutManager = linearLayoutManager
        rcv_ItemList.setHasFixedSize(true)

        rcv_ItemList.adapter?.notifyDataSetChanged()
        (rcv_ItemList.layoutManager as LinearLayoutManager).scrollToPosition(0)

        // Dot Indicator
        rcv_ItemList.addItemDecoration(
                DotIndicatorDecoration(ContextCompat.getColor(context!!, R.color.krcs_active),
                        ContextCompat.getColor(context!!, R.color.krcs_inactive)))

        refreshView()
        return myBaseFragmentView
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refreshView() {
        super.refreshView()

        // Shows the list when it holds at least one item and the empty text otherwise; for
        // example, a genre with zero items hides the RecyclerView and shows txt_EmptyList.
        if (list.size > 0) {
            rcv_ItemList.adapter?.notifyDataSetChanged()
            rcv_ItemList.setVisibility(View.VISIBLE)
            txt_EmptyList.setVisibility(View.GONE)
        }

        else {
            rcv_ItemList.setVisibility(View.GONE)
            txt_EmptyList.setVisibility(View.VISIBLE)
        }
    }
    //endregion
}
