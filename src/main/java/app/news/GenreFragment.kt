package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import app.donation.PaymentFragment
import app.donation.ToolbarConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renverel.krcs.R
import com.renverel.krcs.models.api.Genre

/** A service's page: its title in the header, its image and its HTML description. */
class GenreFragment : PaymentFragment() {

    fun withGenre(genre: Genre): GenreFragment {
        val args = Bundle()
        args.putParcelable(getArgumentKey(), genre)
        arguments = args
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_genre, container, false)
        setToolbarView(ToolbarConfig(false, R.string.services, false))
        val genre = arguments!!.getParcelable<Genre>(getArgumentKey())!!
        getTitleView().text = genre.title
        Glide.with(this).load(genre.image)
            .apply(RequestOptions().placeholder(R.drawable.banner1).error(R.drawable.banner1))
            .into(myBaseFragmentView.findViewById<ImageView>(R.id.img_Item))
        myBaseFragmentView.findViewById<WebView>(R.id.wv_Details)
            .loadDataWithBaseURL(null, getHtmlHead() + body(genre.description) + "</body></html>", "text/html", "utf-8", null)
        return myBaseFragmentView
    }

    /** The body part of the page, from its opening tag, as the other pages show it. */
    private fun body(html: String) = html.substring(html.indexOf("<body"), html.indexOf("</body>"))
}
