/*
 * Robolectric tests of MediaCollectionFragment, the pager that shows MediaModel items one per
 * page. show puts a new viewer on the home stack of a lazily built FragmentContainerActivity, at a
 * given start position, and idles. The first test moves through the collection with the Previous
 * and Next buttons, checking titles, a pinch zoom on a loaded photo, the web views for a video and
 * a document, and the toast at each end. The second checks that a viewer's pages are shown again
 * after a second viewer opened over it is closed.
 */
package app.media.viewer

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.TestBackend
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.models.MediaModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class MediaViewerTest {
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Built on first use, which lets the first test set up TestBackend before the activity exists.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get() }

    /**
     * The viewer is returned after the looper idles, so its view and pages already exist.
     */
    private fun show(items: ArrayList<MediaModel>, position: Int) = MediaCollectionFragment().newInstance(items, position).also {
        activity.showFragment(it, 0, FragmentContainerActivity.homeStack, false)
        looper.idle()
    }

    private fun click(viewer: MediaCollectionFragment, id: Int) {
        viewer.requireView().findViewById<View>(id).performClick()
        looper.idle()
    }

    /** The view of the page that shows the item named [name]. */
    private fun page(viewer: MediaCollectionFragment, name: String) = viewer.childFragmentManager.fragments
        .first { (it.requireArguments().getSerializable("CurrentItem") as MediaModel).name == name }.requireView()

    /** Waits until Glide has put the loaded picture, cropped to the view, in place of the banner. */
    private fun loaded(photo: ImageView): Boolean {
        TestBackend.idleUntil { (photo.drawable as? BitmapDrawable)?.bitmap?.run { width == photo.width && height == photo.height } == true }
        // Repeats the size check and adds that the photo view is visible.
        return (photo.drawable as BitmapDrawable).bitmap.width == photo.width && photo.visibility == View.VISIBLE
    }

    @Test
    fun showsTheItemAtThePositionAndMovesThroughTheCollection() {
        // Everything from "/api" on in the backend's base URL is replaced with the picture's path.
        val image = TestBackend.use().baseUrl().substringBefore("/api") + "/images/photo.png"
        // The same picture is saved to the cache dir so the second item can load it from a file
        // Uri.
        val file = File(activity.cacheDir, "local.png").apply { writeBytes(URL(image).readBytes()) }
        val doc = "http://files.example/report.pdf"
        // Starting at position 1 opens on "Local"; the type 2 item is shown as a video embed and
        // the type 3 item as a document viewer.
        val viewer = show(arrayListOf(MediaModel(1, image = image, name = "Photo"),
            MediaModel(1, localURL = Uri.fromFile(file).toString(), name = "Local"),
            MediaModel(2, image = "ab c", name = "Video"), MediaModel(3, image = doc, name = "Report")), 1)
        val title = viewer.requireView().findViewById<TextView>(R.id.txt_ScreenName)
        val pager = viewer.requireView().findViewById<ViewPager>(R.id.vwpger_MediaItem)
        assertEquals("Local", title.text)
        assertTrue(loaded(page(viewer, "Local").findViewById(R.id.photoView)))

        click(viewer, R.id.btn_Previous)
        assertEquals("Photo", title.text)
        val photo = page(viewer, "Photo").findViewById<ImageView>(R.id.photoView)
        assertTrue(loaded(photo))
        val t = SystemClock.uptimeMillis()
        val props = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
        // Builds a two-pointer event with both fingers at y 150, spaced spread either side of x
        // 150, so their distance is twice spread.
        fun touch(action: Int, spread: Float) = photo.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, props,
            arrayOf(MotionEvent.PointerCoords().apply { x = 150 - spread; y = 150f }, MotionEvent.PointerCoords().apply { x = 150 + spread; y = 150f }),
            0, 0, 1f, 1f, 0, 0, 0, 0))
        // The second finger goes down 200 apart, then the moves widen the gap from 240 to 600 in
        // steps of 40, a pinch that must scale the image.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f)
        for (s in 120..300 step 20) touch(MotionEvent.ACTION_MOVE, s.toFloat())
        // Index 0 of the matrix values is the x scale, which must exceed 1.5 after the spread.
        assertTrue(FloatArray(9).also { photo.imageMatrix.getValues(it) }[0] > 1.5f)

        // On the first page Previous keeps position 0 and shows the end-of-collection toast.
        click(viewer, R.id.btn_Previous)
        assertEquals(0, pager.currentItem)
        assertEquals("No more items", ShadowToast.getTextOfLatestToast())

        // Cleared so the null check below proves no toast appeared while moving forward.
        ShadowToast.reset()
        // Three Next clicks move from position 0 to 3; name is not used.
        for (name in listOf("Local", "Video", "Report")) click(viewer, R.id.btn_Next)
        assertEquals("Report", title.text)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // The Video page is next to the current one, so its web view is still attached and shown.
        val video = page(viewer, "Video").findViewById<WebView>(R.id.webView)
        assertTrue(video.isShown)
        // The id "ab c" is form-encoded to "ab+c" inside the embed URL, which is set as the base
        // URL of the loaded data.
        assertEquals("https://www.youtube.com/embed/ab+c?enablejsapi=1&rel=0&playsinline=1&autoplay=1",
            shadowOf(video).lastLoadDataWithBaseURL.baseUrl)
        val report = page(viewer, "Report").findViewById<WebView>(R.id.webView)
        assertTrue(report.isShown)
        // The document's URL is URL-encoded into the viewer's url parameter and loaded directly.
        assertEquals("https://docs.google.com/viewer?embedded=true&url=" + URLEncoder.encode(doc, "UTF-8"), shadowOf(report).lastLoadedUrl)
        // On the last page Next keeps position 3 and shows the end toast.
        click(viewer, R.id.btn_Next)
        assertEquals(3, pager.currentItem)
        assertEquals("No more items", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pagesComeBackWithTheViewerAfterAScreenOverItIsClosed() {
        val items = arrayListOf(MediaModel(2, image = "a", name = "A"), MediaModel(2, image = "b", name = "B"))
        val viewer = show(items, 0)
        // A second viewer on item 1 covers the first, and Back then removes it.
        show(items, 1)
        activity.onBackPressed()
        looper.idle()
        val pager = viewer.requireView().findViewById<ViewPager>(R.id.vwpger_MediaItem)
        // childCount must be above zero so an empty pager cannot pass, and every page of the first
        // viewer must be shown again.
        assertTrue(pager.childCount > 0 && (0 until pager.childCount).all { pager.getChildAt(it).isShown })
    }
}
