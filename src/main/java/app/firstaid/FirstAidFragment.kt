package app.firstaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GenreListAdapter
import app.donation.ApiClient
import app.donation.PaymentFragment
import app.donation.ToolbarConfig
import app.util.AppUtils
import com.renverel.krcs.R
import com.renverel.krcs.models.api.FirstAid
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** First Aid tab: the topics from the server; a topic opens its details. */
class FirstAidFragment : PaymentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_itemlist, container, false)
        setToolbarView(ToolbarConfig(false, R.string.title_firstaid, true, false))
        val itemList = myBaseFragmentView.findViewById<RecyclerView>(R.id.rcv_ItemList)
        val emptyListText = myBaseFragmentView.findViewById<TextView>(R.id.txt_EmptyList)
        itemList.layoutManager = LinearLayoutManager(hostContext)

        setProgressVisibility(View.VISIBLE)
        ApiClient.service.getFirstAidList().enqueue(object : Callback<ArrayList<FirstAid>> {
            override fun onFailure(call: Call<ArrayList<FirstAid>>, t: Throwable) {
                setProgressVisibility(View.GONE)
                handleError(t)
            }

            override fun onResponse(call: Call<ArrayList<FirstAid>>, response: Response<ArrayList<FirstAid>>) {
                setProgressVisibility(View.GONE)
                if (response.code() != 200) {
                    AppUtils.showToast(hostContext, getStringSafe(R.string.api_failed))
                    return
                }
                val topics = response.body() ?: ArrayList()
                itemList.adapter = GenreListAdapter(topics) { FirstAidDetailsFragment().withGenre(it) }
                emptyListText.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        return myBaseFragmentView
    }
}
