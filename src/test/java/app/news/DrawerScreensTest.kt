package app.news

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.TestBackend
import app.donation.PaymentFragment
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {
    private lateinit var activity: FragmentContainerActivity

    /** Taps the drawer item at [position] and returns the screen it put on the Home stack. */
    private fun <T : PaymentFragment> open(position: Int): T {
        TestBackend.use()
        activity = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        val menu = activity.findViewById<ListView>(R.id.lst_menu_items)
        menu.performItemClick(menu.getChildAt(position), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return FragmentContainerActivity.homeStack.peek() as T
    }

    private fun html(view: android.webkit.WebView) = shadowOf(view).lastLoadDataWithBaseURL?.data ?: ""

    @Test
    fun aboutUsShowsTheServersPageAndImage() {
        val about = open<AboutUsFragment>(1)
        TestBackend.idleUntil { html(about.wvDetails).isNotEmpty() }
        assertTrue(html(about.wvDetails), html(about.wvDetails).contains("<body") && html(about.wvDetails).endsWith("</body></html>"))
    }

    @Test
    fun serviceOpensItsPage() {
        val services = open<ContactFragment>(2)
        val list = services.view!!.findViewById<RecyclerView>(R.id.rcv_ItemList)
        TestBackend.idleUntil { list.childCount > 1 }
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = FragmentContainerActivity.homeStack.peek() as GenreFragment
        assertEquals("Blood donation", page.getTitleView().text.toString())
        val body = html(page.view!!.findViewById(R.id.wv_Details))
        assertTrue(body, body.contains("<body><p>Campaigns") && !body.contains("<html><head><meta"))
    }
}
