package app.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.renverel.krcs.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A screen that lists what [load] fetches from the server, each row made by [adapter]; the empty
 * text shows when the list is empty.
 */
abstract class ItemListFragment<T>(@StringRes private val title: Int, private val tabRoot: Boolean) : PaymentFragment() {
    abstract fun load(): Call<ArrayList<T>>
    abstract fun adapter(items: ArrayList<T>): RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_itemlist, container, false)
        setToolbarView(if (tabRoot) ToolbarConfig(false, title, true, false) else ToolbarConfig(false, title, false))
        val itemList = myBaseFragmentView.findViewById<RecyclerView>(R.id.rcv_ItemList)
        val emptyListText = myBaseFragmentView.findViewById<TextView>(R.id.txt_EmptyList)
        itemList.layoutManager = LinearLayoutManager(hostContext)

        setProgressVisibility(View.VISIBLE)
        load().enqueue(object : Callback<ArrayList<T>> {
            override fun onFailure(call: Call<ArrayList<T>>, t: Throwable) {
                setProgressVisibility(View.GONE)
                handleError(t)
            }

            override fun onResponse(call: Call<ArrayList<T>>, response: Response<ArrayList<T>>) {
                setProgressVisibility(View.GONE)
                if (response.code() != 200) {
                    AppUtils.showToast(hostContext, getStringSafe(R.string.api_failed))
                    return
                }
                val items = response.body() ?: ArrayList()
                itemList.adapter = adapter(items)
                emptyListText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        return myBaseFragmentView
    }
}
