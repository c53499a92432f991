/*
 * Shows one first-aid topic: withGenre stores the chosen Genre in the fragment's arguments, and
 * onCreateView reads it back under the same key to set the title, then calls loadFirstAid, which
 * asks the server for that topic by its id. When the answer arrives, Glide puts the image into the
 * header view, the returned title replaces the one from the Genre, and the steps fill the
 * RecyclerView through FirstAidStepsAdapter. The progress indicator is shown when the request
 * starts and hidden on failure and in every branch of the status check.
 */
package app.firstaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils
import app.donation.ApiClient
import app.donation.ToolbarConfig
import adapter.FirstAidStepsAdapter
import app.donation.PaymentFragment

import com.renverel.krcs.R
import com.renverel.krcs.models.api.FirstAidInfo
import com.renverel.krcs.models.api.FirstAidStepsInfo
import com.renverel.krcs.models.api.Genre

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirstAidDetailsFragment : PaymentFragment() {

    lateinit var itemImage : ImageView
    lateinit var emptyListText : TextView
    lateinit var itemList : RecyclerView

    private val donateType = "DONATE_TYPE"

    /**
     * Must be called on a new fragment before it is shown, because onCreateView and loadFirstAid
     * read the Genre back with !! and throw without it. It replaces any arguments set earlier and
     * returns this, so it can be chained right after construction.
     */
    fun withGenre(firstaid : Genre) : FirstAidDetailsFragment
    {
        val args = Bundle()
        args.putParcelable(getArgumentKey(), firstaid)
        arguments = args
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_firstaid_details, container, false)
        setToolbarView(toolbarConfig = ToolbarConfig(false, R.string.title_firstaid, false, true))

        itemImage = myBaseFragmentView.findViewById(R.id.img_Item)
        emptyListText = myBaseFragmentView.findViewById(R.id.txt_EmptyList)
        itemList = myBaseFragmentView.findViewById(R.id.rcv_ItemList)

        // The Genre title is shown at once, so the toolbar has a title while the request runs; a
        // title from the server later overwrites it.
        val item = arguments!!.getParcelable<Genre>(getArgumentKey())!!
        getTitleTextView().text = item.title
        loadFirstAid()

        return myBaseFragmentView
    }

    fun loadFirstAid() {
        setProgressVisibility(View.VISIBLE)
        val item = arguments!!.getParcelable<Genre>(getArgumentKey())!!
        // The id goes into the query string, so a Genre with id 7 gives GetFirstAid?id=7.
        val params = "GetFirstAid?id=${item.id}"
        ApiClient.getClient().getFirstAid(params).enqueue(object : Callback<FirstAidInfo> {
            override fun onFailure(call: Call<FirstAidInfo>, t: Throwable) {
                setProgressVisibility(View.GONE)
                call.cancel()
                handleApiFailure(t)
            }

            override fun onResponse(call: Call<FirstAidInfo>, response: Response<FirstAidInfo>) {
                // A screen left before the answer came has no views to fill.
                if (context == null) return
                // Only status 200 fills the screen. 401 just hides the progress with no message,
                // and any other status also shows the api_failed toast.
                if (response.code() == 200) {
                    val item : FirstAidInfo? = response.body()
                    if (item != null) {
                        // banner1 is shown while the image loads and stays if loading fails. With
                        // no image URL, the view keeps whatever the layout gives it.
                        if (item!!.image != null) {
                            Glide.with(this@FirstAidDetailsFragment).load(item.image).apply(
                                RequestOptions().placeholder(
                                    R.drawable.banner1
                                ).centerCrop().error(R.drawable.banner1)
                            ).into(itemImage)
                        }
                        if (item.description != null)
                        {
                            item!!.description
                        }

                        if (item.title != null) {
                            getTitleTextView().text = item!!.title
                        }

                        // With one or more steps, the list is filled and the empty-list text is
                        // hidden. With null or no steps, the list itself is hidden, and the
                        // empty-list text keeps its layout visibility.
                        if (item!!.detail != null && !item.detail.isEmpty()) {
                            var adapterList : ArrayList<FirstAidStepsInfo> = item!!.detail
                            itemList.layoutManager = LinearLayoutManager(getFragmentContext())
                            itemList.adapter = FirstAidStepsAdapter(adapterList)
                            emptyListText.visibility = View.GONE
                        } else {
                            itemList.visibility = View.GONE
                        }
                    }

                    setProgressVisibility(View.GONE)
                } else if (response.code() == 401) {
                    setProgressVisibility(View.GONE)
                } else {
                    setProgressVisibility(View.GONE)
                    AppUtils.showToast(getFragmentContext(), getResString(R.string.api_failed))
                }
            }
        })
    }
}
