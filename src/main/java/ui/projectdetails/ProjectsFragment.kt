package ui.projectdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.GenreAdapter
import app.donation.ApiClient
import app.donation.PaymentFragment
import app.donation.ToolbarConfig
import app.util.AppUtils
import com.renverel.krcs.R
import com.renverel.krcs.models.api.Genre
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Projects tab: the countries from the server; a country opens its project. */
class ProjectsFragment : PaymentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_itemlist, container, false)
        setToolbarView(ToolbarConfig(false, R.string.title_projects, true, false))
        val itemList = myBaseFragmentView.findViewById<RecyclerView>(R.id.rcv_ItemList)
        val emptyListText = myBaseFragmentView.findViewById<TextView>(R.id.txt_EmptyList)
        itemList.layoutManager = LinearLayoutManager(hostContext)

        setProgressVisibility(View.VISIBLE)
        ApiClient.service.getProjects().enqueue(object : Callback<ArrayList<Genre>> {
            override fun onFailure(call: Call<ArrayList<Genre>>, t: Throwable) {
                setProgressVisibility(View.GONE)
                handleError(t)
            }

            override fun onResponse(call: Call<ArrayList<Genre>>, response: Response<ArrayList<Genre>>) {
                setProgressVisibility(View.GONE)
                if (response.code() != 200) {
                    AppUtils.showToast(hostContext, getStringSafe(R.string.api_failed))
                    return
                }
                val topics = response.body() ?: ArrayList()
                itemList.adapter = GenreAdapter(topics)
                emptyListText.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        return myBaseFragmentView
    }
}
