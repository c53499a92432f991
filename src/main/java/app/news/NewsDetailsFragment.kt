/*
 * Shows one news item: withNews stores a NewsInfo in the arguments, and onCreateView either shows
 * it at once or, when its fetchData flag is set, asks the server for the full item by id through
 * loadNewsDetails. displayNews fills the views: the HTML description goes to a WebView, the title
 * and formatted date go to text views, and the picture goes through Glide. After the request ends,
 * by answer or by failure, onLoadFinished is called.
 */
package app.news

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import app.util.AppUtils
import app.donation.ApiClient
import app.donation.ToolbarConfig
import app.donation.PaymentFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renverel.krcs.R
import com.renverel.krcs.models.api.NewsInfo

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsDetailsFragment : PaymentFragment() {

    lateinit var itemNameText : TextView
    lateinit var publishedDateText : TextView
    lateinit var itemImage : ImageView
    lateinit var detailsWebView: WebView

    /**
     * Must be called before the fragment is shown, because onCreateView reads the NewsInfo back
     * with !!; it returns this so it can be chained after construction.
     */
    fun withNews(newsModel : NewsInfo) : NewsDetailsFragment
    {
        val args = Bundle()
        args.putParcelable(getArgumentKey(), newsModel)
        arguments = args
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_newsdetails, container, false)
        setToolbarView(toolbarConfig = ToolbarConfig(false, R.string.newsevents, false))

        itemImage = myBaseFragmentView.findViewById(R.id.img_Item)
        detailsWebView = myBaseFragmentView.findViewById(R.id.wv_Details)
        itemNameText = myBaseFragmentView.findViewById(R.id.txt_ItemName)
        publishedDateText = myBaseFragmentView.findViewById(R.id.txt_PublishedDate)

        val item = arguments!!.getParcelable<NewsInfo>(getArgumentKey())!!
        // An item whose fetchData is false is shown as passed in, description included. Otherwise
        // only its id is used, and everything else comes from the server.
        if (!item!!.fetchData) {
            displayNews(item!!)
        }
        else {
            loadNewsDetails(item!!.id)
        }

        // A transparent background lets the layout behind the WebView show through around the HTML
        // content.
        detailsWebView.setBackgroundColor(Color.TRANSPARENT)
        return myBaseFragmentView
    }

    fun loadNewsDetails(id : String) {
        setProgressVisibility(View.VISIBLE)
        // Here the id is a path segment, so id 42 gives GetNews/42, unlike the paged list request,
        // which uses a query.
        val params = "GetNews/$id"
        ApiClient.getClient().getNewsDetails(params).enqueue(object : Callback<NewsInfo> {
            override fun onFailure(call: Call<NewsInfo>, t: Throwable) {
                setProgressVisibility(View.GONE)
                call.cancel()
                handleApiFailure(t)
                onLoadFinished()
            }

            override fun onResponse(call: Call<NewsInfo>, response: Response<NewsInfo>) {
                // A 200 with no body shows nothing and leaves the progress visible. onLoadFinished
                // still runs after every status.
                if (response.code() == 200) {
                    val item : NewsInfo? = response.body()
                    if (item != null) {
                        displayNews(item!!)
                        setProgressVisibility(View.GONE)
                    }
                } else if (response.code() == 401) {
                    setProgressVisibility(View.VISIBLE)
                } else {
                    setProgressVisibility(View.GONE)
                    AppUtils.showToast(getFragmentContext(), getResString(R.string.api_failed))
                }
                onLoadFinished()
            }
        })
    }

    private fun displayNews(item: NewsInfo)
    {
        // Only the <body> part of the description is shown, wrapped in the common HTML header
        val startingIndex = item.description!!.indexOf("<body");
        val endingIndex = item.description!!.indexOf("</body>");
        // The slice starts at the opening body tag and stops just before the closing one, so the
        // tag and its attributes are kept and only the closing tags are added back. For
        // <html><head></head><body class=x>Hi</body></html>, the data is the getHtmlHeader text,
        // then <body class=x>Hi, then </body></html>.
        var subStr = item.description!!.substring(startingIndex, endingIndex);
        val data: String = getHtmlHeader() + subStr + "</body></html>";

        // With a null base URL, the HTML is loaded as local data, and its bytes are read as UTF-8
        // text.
        detailsWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        itemNameText.text = item.title
        // The pattern asks for a three-letter month, a two-digit day and a four-digit year.
        publishedDateText.text = AppUtils.formatDateTime(item.date, "MMM dd, yyyy")

        // fitCenter keeps the whole picture visible, unlike the centerCrop used for first-aid
        // images; banner1 covers both the loading and the failed state.
        Glide
            .with(this)
            .load(item.image)
            .apply(
                RequestOptions().placeholder(
                    R.drawable.banner1
                ).fitCenter().error(R.drawable.banner1)
            )
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves the failure to Glide, which then shows the error
                // drawable.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                // Clipping to the view's outline is switched on only once an image has arrived, so
                // the drawn image is cut to the view's outline shape. Returning false lets Glide
                // still put the image into the view.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    itemImage!!.clipToOutline = true
                    return false
                }

            }).into(itemImage)
    }
}
