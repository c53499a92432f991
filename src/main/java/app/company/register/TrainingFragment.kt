package app.company.register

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
import com.renverel.krcs.models.api.Genre
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The training courses from the server; a course opens its details and registration. */
class TrainingFragment : PaymentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_itemlist, container, false)
        setToolbarView(ToolbarConfig(false, R.string.title_training, false, true))
        val itemList = myBaseFragmentView.findViewById<RecyclerView>(R.id.rcv_ItemList)
        val emptyListText = myBaseFragmentView.findViewById<TextView>(R.id.txt_EmptyList)
        itemList.layoutManager = LinearLayoutManager(hostContext)

        setProgressVisibility(View.VISIBLE)
        ApiClient.service.getTrainings().enqueue(object : Callback<ArrayList<Genre>> {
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
                itemList.adapter = GenreListAdapter(topics) { TrainingDetailsFragment().withTraining(it) }
                emptyListText.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        return myBaseFragmentView
    }
}
