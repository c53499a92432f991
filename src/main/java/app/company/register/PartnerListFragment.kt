/*
 * Fetches partner details from the API when the view is created. It shows the description as HTML
 * in a WebView and the partner entries in a RecyclerView, or an empty-list text when there are
 * none. The request callback stores the result in partnerDetail and then calls refreshView, which
 * picks the list or empty text from that field and hides the host activity's loading indicator.
 * The host activity must be a FragmentContainerActivity, because each step casts myActivity to it.
 */
package app.company.register

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PartnerListAdapter
import app.donation.PaymentFragment
import app.donation.ApiClient
import app.donation.ToolbarConfig
import app.util.AppUtils
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.models.api.PartnerDetail
import com.renverel.krcs.models.api.PartnerImage
import com.renverel.krcs.models.api.PartnerListModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PartnerListFragment : PaymentFragment() {

    lateinit var detailsWebView: WebView;
    lateinit var emptyListText: TextView
    lateinit var itemList: RecyclerView;
    /**
     * Null until a 200 response arrives; a 200 with no body sets it back to null, so refreshView
     * then shows the empty text.
     */
    var partnerDetail: PartnerDetail? = null;

    /**
     * Load list
     */
    fun loadPartnerDetail() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        val activity = myActivity as FragmentContainerActivity;
        activity.setLoadingVisibility(View.VISIBLE)

        val apiServices = ApiClient.getApi()
        val call = apiServices.partnerDetail
        call.enqueue(object : Callback<PartnerDetail> {
            override fun onFailure(call: Call<PartnerDetail>, t: Throwable) {
                val activity = myActivity as FragmentContainerActivity;
                activity.setLoadingVisibility(View.GONE)
                // After a failure, refreshView runs with the previous partnerDetail, which on the
                // first load is null and so shows the empty text.
                call.cancel()
                handleError(t)
                refreshView();
            }

            override fun onResponse(call: Call<PartnerDetail>, response: Response<PartnerDetail>) {
                if(response.code() == 200) {
                    partnerDetail = response.body()
                    if(partnerDetail != null) {
                        val desc = partnerDetail?.description ?: ""
                        // The body part is kept from "<body" up to "</body>". A description without
                        // them, such as plain text, is taken whole as the body.
                        val starts: Int = desc.indexOf("<body")
                        val ends: Int = desc.indexOf("</body>")
                        // Example: "<html><body class=a>Hi</body></html>" is cut to "<body
                        // class=a>Hi", and the closing tags are appended when loading. Plain "Hi"
                        // becomes "<body>Hi", and a missing description gives just "<body>".
                        val trimmed: String = if (starts < 0 || ends < starts) "<body>" + desc else desc.substring(starts, ends)
                        detailsWebView.loadDataWithBaseURL(null, getHtmlHead() + trimmed + "</body></html>", "text/html", "utf-8", null);
                        detailsWebView.setBackgroundColor(Color.TRANSPARENT);
                        var partnerListModels: ArrayList<PartnerListModel> = ArrayList<PartnerListModel>()
                        // A null detail list is treated as empty; each PartnerImage becomes one
                        // row model with its id, title and images.
                        for( data: PartnerImage in partnerDetail?.detail ?: ArrayList<PartnerImage>()) {
                            val model = PartnerListModel(data.id, data.title, data.images);
                            partnerListModels.add(model);
                        }

                        // The layout manager and adapter are replaced on every successful
                        // response, not updated in place.
                        itemList.layoutManager = LinearLayoutManager(myContext)
                        itemList.adapter = PartnerListAdapter(partnerListModels)
                    }
                } else if(response.code() == 401) {
                    val activity = myActivity as FragmentContainerActivity;
                    activity.setLoadingVisibility(View.VISIBLE)
                } else {
                    val activity = myActivity as FragmentContainerActivity;
                    activity.setLoadingVisibility(View.GONE)
                    AppUtils.showToast(myContext, getStringResource(R.string.api_failed));
                }

                // Runs for every status code; refreshView hides the loading indicator at the end.
                refreshView();
            }

        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_partnerlist, container, false)
        setBaseView(rootView)

        val toolBarData = ToolbarConfig(false, R.string.title_partner, false, true)
        setToolbar(this, toolBarData)

        detailsWebView = myBaseFragmentView.findViewById(R.id.wv_Details)
        emptyListText = myBaseFragmentView.findViewById(R.id.txt_EmptyList)
        itemList = myBaseFragmentView.findViewById(R.id.rcv_ItemList)

        loadPartnerDetail();

        return myBaseFragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refreshView() {
        super.refreshView()
        // A null partnerDetail or a null detail list counts as zero entries.
        var count: Int = partnerDetail?.detail?.count() ?: 0
        if(count > 0) {
            // Does nothing if no adapter has been set yet.
            itemList.adapter?.notifyDataSetChanged();
            itemList.visibility = View.VISIBLE;
            emptyListText.visibility = View.GONE;
        } else {
            itemList.visibility = View.GONE;
            emptyListText.visibility = View.VISIBLE;
        }

        val activity = myActivity as FragmentContainerActivity;
        activity.setLoadingVisibility(View.GONE)
    }
}
