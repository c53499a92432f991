/*
 * Shows the genre entries of one donation category. withTitleAndItems places a title and an item
 * list in the arguments Bundle. onCreateView reads both back, hands them to a DonationsAdapter,
 * and calls updateEmptyState. That method switches between the list and the empty-list text
 * depending on whether the list has any entries.
 */
package app.donate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renverel.krcs.R
import com.renverel.krcs.models.api.DonationsGenre
import app.adapters.DonationsAdapter
import app.donation.PaymentFragment

class GenreListFragment: PaymentFragment(){

    lateinit var list: ArrayList<DonationsGenre>
    lateinit var txt_EmptyList: TextView
    lateinit var rcv_ItemList: RecyclerView

    /**
     * This has to be called before the fragment is shown, because onCreateView needs both
     * arguments. It returns this so the call can be chained after the constructor.
     */
    fun withTitleAndItems(title: String, items: ArrayList<DonationsGenre>): GenreListFragment {
        val args = Bundle()
        args.putSerializable(titleKey(), title)
        args.putSerializable(itemsKey(), items)
        arguments = args
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_donateviewpage, container, false)

        list = ArrayList()
        txt_EmptyList = myBaseFragmentView.findViewById(R.id.txt_EmptyList)
        rcv_ItemList = myBaseFragmentView.findViewById(R.id.rcv_ItemList)
        list = arguments?.getSerializable(itemsKey()) as ArrayList<DonationsGenre>
        val title = arguments?.getString(titleKey()) as String

        rcv_ItemList.layoutManager = LinearLayoutManager(hostContext)
        rcv_ItemList.adapter = DonationsAdapter(list, title)
        updateEmptyState()

        return myBaseFragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This checks the same list that was passed to DonationsAdapter, so an empty category shows
     * txt_EmptyList.
     */
    override fun updateEmptyState(){
        super.updateEmptyState()
        if(list.size > 0){
            rcv_ItemList.adapter?.notifyDataSetChanged()
            rcv_ItemList.visibility = View.VISIBLE
            txt_EmptyList.visibility = View.GONE
        }else{
            rcv_ItemList.visibility = View.GONE
            txt_EmptyList.visibility = View.VISIBLE
        }
    }

}
