/*
 * Shows the news list in pages. onCreateView asks for page 0 and adds a scroll listener that
 * raises page and asks for the next one once the end of the loaded items is in view. Each answer
 * appends its items to newsItems, the same list object handed to NewsAdapter. onLoadFinished, run
 * after every answer or failure, clears loading, refreshes the adapter and switches between the
 * list and the empty text. The loading and lastPage flags stop the listener from starting a
 * request while one runs or after an empty page.
 */
package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils
import app.donation.ApiClient
import app.donation.ToolbarConfig
import adapter.NewsAdapter
import app.donation.PaymentFragment

import com.renverel.krcs.R
import com.renverel.krcs.models.api.NewsInfo

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsListFragment : PaymentFragment() {

    lateinit var newsList : RecyclerView
    lateinit var emptyListText : TextView
    /**
     * Zero-based page number sent with each request. The scroll listener raises it just before
     * each further request, and it is never lowered.
     */
    var page = 0
    /** A page request is in flight; no further one starts until it has finished. */
    var loading = false
    /** An empty page has come, so the last page has been loaded. */
    var lastPage = false
    /**
     * Grows with each page and is never cleared, so scrolling back shows every item loaded so far.
     */
    var newsItems = ArrayList<NewsInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_newslist, container, false)
        setToolbarView(toolbarConfig = ToolbarConfig(false, R.string.newsevents, false))

        emptyListText = myBaseFragmentView.findViewById(R.id.txt_EmptyList)
        newsList = myBaseFragmentView.findViewById(R.id.rcv_ItemList)
        loadNews()

        // Request the next page once the last loaded item comes into view
        newsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!newsItems.isEmpty()) {
                    val visibleItems = newsList.layoutManager?.childCount ?: 0
                    val itemLimit = newsList.layoutManager?.itemCount ?: 0
                    val position = (newsList.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                    // For example, with 10 items loaded, 4 on screen and the first visible at
                    // position 6, 4 + 6 >= 10, so page 1 is requested. position >= 0 rules out the
                    // -1 returned when nothing is visible, and itemLimit >= newsItems.size holds
                    // once the adapter counts every loaded item.
                    if (visibleItems + position >= itemLimit && position >= 0 &&
                            itemLimit >= newsItems.size && !loading && !lastPage) {
                        page++
                        loadNews()
                    }
                }
            }
        })
        return myBaseFragmentView
    }

    /**
     * With no items at all, for example after a failed or empty first page, the empty text
     * replaces the list.
     */
    override fun onLoadFinished() {
        super.onLoadFinished()
        loading = false

        if (newsItems!!.size > 0) {
            newsList.adapter?.notifyDataSetChanged()
            newsList.visibility = View.VISIBLE
            emptyListText.visibility = View.GONE
        }
        else {
            newsList.visibility = View.GONE
            emptyListText.visibility = View.VISIBLE
        }
        setProgressVisibility(View.GONE)
    }

    private val donateType = "DONATE_TYPE"

    fun loadNews() {
        // Set before the request, so scrolling during it cannot start another; onLoadFinished
        // resets it on both success and failure.
        loading = true
        setProgressVisibility(View.VISIBLE)
        // For example, page 2 gives GetNews?page=2, the third page.
        val params = "GetNews?page=$page"
        ApiClient.getClient().getNews(params).enqueue(object : Callback<ArrayList<NewsInfo>> {
                override fun onFailure(call: Call<ArrayList<NewsInfo>>, t: Throwable) {
                    setProgressVisibility(View.GONE)
                    call.cancel()
                    handleApiFailure(t)
                    onLoadFinished()
                }

                override fun onResponse(call: Call<ArrayList<NewsInfo>>, response: Response<ArrayList<NewsInfo>>) {
                    if (response.code() == 200) {
                        // An empty page adds nothing, so items loaded earlier stay visible, and
                        // asks for no further page.
                        lastPage = response.body().isNullOrEmpty()
                        if (response.body() != null && !response.body().isNullOrEmpty()) {
                            newsItems.addAll(response.body() ?: ArrayList())
                            // Later pages go to the adapter already set, which holds newsItems
                            // itself and is told of them in onLoadFinished.
                            if (newsItems != null && !newsItems.isEmpty() && newsList.adapter == null) {
                                val adapterList = newsItems
                                newsList.layoutManager = LinearLayoutManager(getFragmentContext())
                                newsList.adapter = NewsAdapter(adapterList)
                                setProgressVisibility(View.GONE)
                            }
                        }
                    } else if (response.code() == 401) {
                        setProgressVisibility(View.VISIBLE)
                    } else {
                        setProgressVisibility(View.GONE)
                        // Statuses other than 200 leave lastPage as it was, so further scrolling
                        // can still ask for another page.
                        AppUtils.showToast(getFragmentContext(), getResString(R.string.api_failed))
                    }
                    onLoadFinished()
                }
            })
    }
}
