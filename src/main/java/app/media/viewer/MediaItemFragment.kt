/*
 * Shows one media item taken from its arguments, either as an image in an ImageView or inside a
 * WebView. newInstance stores the model, and onCreateView reads it, sets a placeholder image and a
 * touch listener, then branches on the type. Image items are loaded with Glide from the first
 * usable source among drawable, localURL and a non-empty image string. Any other type goes to the
 * WebView: an http link opens in the document viewer, and other text is built into an embedded
 * video player page. viewCache is filled by findCachedView and cleared in onDestroyView.
 */
package app.media.viewer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import app.donation.PaymentFragment
import com.bumptech.glide.Glide
import com.renverel.krcs.R
import com.renverel.krcs.models.MediaModel
import java.net.URLEncoder
import com.bumptech.glide.request.RequestOptions
import s0.b_2

class MediaItemFragment : PaymentFragment() {
    private val currentItemKey = "CurrentItem"
    private var webView: WebView? = null
    private var photoView: ImageView? = null
    private var progressBar: ProgressBar? = null
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Sets the arguments on this instance and returns it; the model is stored with putSerializable
     * and read back with getSerializable under the same key.
     */
    fun newInstance(mediaModel: MediaModel): MediaItemFragment {
        val bundle = Bundle()
        bundle.putSerializable(currentItemKey, mediaModel)
        arguments = bundle
        return this
    }

    /**
     * Checks the cache first, then the current root view; a view that is not found is not cached.
     */
    override fun findCachedView(id: Int): View? {
        val map = viewCache
        var cv = map[id]
        if (cv == null) {
            cv = view?.findViewById(id)
            cv?.let { map[id] = it }
        }
        return cv
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        baseView = inflater.inflate(R.layout.fragment_mediamodel, container, false)

        // The cast throws if the arguments or the key are missing.
        val mediaModel: MediaModel = arguments?.getSerializable(currentItemKey) as MediaModel

        webView = baseView.findViewById<View>(R.id.webView) as WebView
        progressBar = baseView.findViewById<View>(R.id.progressBar) as ProgressBar
        photoView = baseView.findViewById<View>(R.id.photoView) as ImageView

        // The placeholder stays visible until a source below replaces it, and remains if an image
        // item has no usable source.
        photoView?.setImageResource(R.drawable.banner1)

        if (photoView != null) {
            // requireContext throws if the fragment is not attached.
            photoView?.setOnTouchListener(b_2(requireContext()))
        }

        // Sources are tried in order: drawable, then localURL, then a non-empty image string. The
        // progress bar is hidden only when one of them is used, so it stays visible when none is.
        if (mediaModel.type == IMAGE_TYPE) {
            if (mediaModel.drawable != null) {
                // Shows the drawable at once, before the Glide request below completes.
                photoView?.setImageDrawable(mediaModel.drawable)
            }
            if (mediaModel.drawable != null) {
                // Glide.with(this) ties the request to this fragment's lifecycle; banner1 is shown
                // while loading and again if the load fails.
                Glide.with(this)
                        .load(mediaModel.drawable)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.banner1)
                                .centerCrop()
                                .error(R.drawable.banner1))
                        .into(photoView!!)
                progressBar?.visibility = View.GONE

            } else if (mediaModel.localURL != null) {
                Glide.with(this)
                        .load(mediaModel.localURL)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.banner1)
                                .centerCrop()
                                .error(R.drawable.banner1))
                        .into(photoView!!)
                progressBar?.visibility = View.GONE

            } else if (mediaModel.image != null && mediaModel.image.isNotEmpty()) {
                Glide.with(this)
                        .load(mediaModel.image)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.banner1)
                                .centerCrop()
                                .error(R.drawable.banner1))
                        .into(photoView!!)
                progressBar?.visibility = View.GONE
            }
            // Made visible whichever image source was used, including none.
            photoView?.visibility = View.VISIBLE
        } else {
            // JavaScript is needed by the player page's scripts and by the document viewer page.
            webView!!.settings.javaScriptEnabled = true
            if (mediaModel.image.startsWith("http")) {
                photoView?.visibility = View.GONE
                webView?.visibility = View.VISIBLE
                // An http link is a document, opened through the Google Docs viewer
                webView?.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + URLEncoder.encode(mediaModel.image, "UTF-8"))
            } else {
                val videoUrl = "https://www.youtube.com/embed/" +
                        URLEncoder.encode(mediaModel.image, "UTF-8") +
                        "?enablejsapi=1&rel=0&playsinline=1&autoplay=1"
                // The page loads the iframe API script, which calls onYouTubeIframeAPIReady once
                // ready; that wraps the iframe with id playerId in a player whose onReady handler
                // starts playback. enablejsapi=1 in the embed URL lets the API control that
                // iframe.
                val data = "<html><body style='margin:0px;padding:0px;'>" +
                        "<script type='text/javascript' src='https://www.youtube.com/iframe_api'></script>" +
                        "<script type='text/javascript'>" +
                        "function onYouTubeIframeAPIReady() " +
                        "{ytplayer=new YT.Player('playerId',{events:{onReady:onPlayerReady}})}" +
                        "function onPlayerReady(a){a.target.playVideo();}" +
                        "</script>" +
                        "<iframe id='playerId' type='text/html' width='100%' height='100%' src='$videoUrl' " +
                        "frameborder='0'></iframe></body></html>"
                // Uses the embed URL as the base URL, so the inline page is loaded under that
                // address.
                webView!!.loadDataWithBaseURL(videoUrl, data, "text/html", "utf-8", "")
            }
        }
        return baseView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    companion object {

        /**
         * Compared with mediaModel.type to choose image display; any other value goes to the
         * WebView branch.
         */
        private const val IMAGE_TYPE = 1
    }


}
