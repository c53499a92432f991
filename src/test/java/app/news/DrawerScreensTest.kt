/*
 * Opens each drawer menu item of the main activity against the test backend and checks the screen
 * the item puts on the Home stack. Every test starts with open, which builds the activity, lets
 * Home load, runs an optional hook, taps the item by its list position and idles the main looper.
 * html returns the data of a WebView's last loadDataWithBaseURL call, or an empty string before
 * any such call, so waits can poll until a page has loaded.
 */
package app.news

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.TestBackend
import app.donation.ApiClient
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
    private fun <T : PaymentFragment> open(position: Int, beforeTap: () -> Unit = {}): T {
        TestBackend.use()
        activity = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        // As a user would, let Home's banners and donations come before leaving it for the drawer item.
        TestBackend.idleUntilHomeLoaded(activity)
        // The hook runs after Home has loaded, so a backend change it makes comes too late for
        // Home's own requests and reaches the tapped screen's requests instead.
        beforeTap()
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
    fun aboutUsShowsADescriptionWithoutBodyTagsWhole() {
        // Every later request is answered with a description that is a bare paragraph, so the
        // screen has to supply the body itself.
        val about = open<AboutUsFragment>(1) { TestBackend.answerAll(200, """{"Description":"<p>Who we are</p>"}""") }
        TestBackend.idleUntil { html(about.wvDetails).isNotEmpty() }
        // The paragraph must appear whole between a body tag and the end of the document, with
        // nothing cut from it or added around it.
        assertTrue(html(about.wvDetails), html(about.wvDetails).endsWith("<body><p>Who we are</p></body></html>"))
    }

    @Test
    fun serviceOpensItsPage() {
        val services = open<ContactFragment>(2)
        val list = services.view!!.findViewById<RecyclerView>(R.id.rcv_ItemList)
        // Rows 0 and 1 must both exist before the second row is clicked.
        TestBackend.idleUntil { list.childCount > 1 }
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = FragmentContainerActivity.homeStack.peek() as GenreFragment
        assertEquals("Blood donation", page.getTitleView().text.toString())
        val body = html(page.view!!.findViewById(R.id.wv_Details))
        // The body must begin with the service's own text, and the data must not hold an html tag
        // followed by a head and meta, as a full document pasted inside would.
        assertTrue(body, body.contains("<body><p>Campaigns") && !body.contains("<html><head><meta"))
    }

    @Test
    fun newsListAppendsTheNextPageAtTheEndAndNothingPastTheLast() {
        val news = open<NewsListFragment>(3)
        // Pages are fetched straight from the service until the first empty one; the sequence is
        // lazy, so no request is made past that page. For example, sizes 10, 10, 3, 0 give a total
        // of 23.
        val sizes = generateSequence(0) { it + 1 }.map { ApiClient.service.getNews("GetNews?page=$it").execute().body()!!.size }
        val total = sizes.takeWhile { it > 0 }.sum()
        // Rounds total / 10 up, so 23 items give 3.
        val pages = (total + 9) / 10
        TestBackend.idleUntil { news.newsItems.isNotEmpty() && activity.loadingVisibility == View.GONE }
        val end = { news.newsList.scrollToPosition(news.newsItems.size - 1); shadowOf(Looper.getMainLooper()).idle() }
        // There are more passes than pages, so at least one pass reaches the end with every page
        // already in, and the counts below prove that pass added nothing.
        repeat(pages + 1) {
            // The end is reached again while the page is on its way: one request only.
            end(); news.newsList.scrollToPosition(0); shadowOf(Looper.getMainLooper()).idle(); end()
            TestBackend.idleUntil { activity.loadingVisibility == View.GONE }
            // The page is added below the rows shown; the list stays where it was.
            assertTrue((news.newsList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
        }
        assertEquals(total, news.newsItems.size)
        assertEquals(news.newsItems.size, news.newsList.adapter!!.itemCount)
        assertEquals(pages, news.page)
    }

    @Test
    fun newsItemShowsThePassedItemOrFetchesItById() {
        val news = open<NewsListFragment>(3)
        TestBackend.idleUntil { news.newsList.childCount > 1 }
        // The first row's details are checked at once, with no wait, so they must come from the
        // row that was tapped.
        news.newsList.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val passed = FragmentContainerActivity.homeStack.peek() as NewsDetailsFragment
        assertEquals("Ramadan food baskets", passed.itemNameText.text.toString())
        assertEquals("Dec 20, 2024", passed.publishedDateText.text.toString())
        assertTrue(html(passed.detailsWebView).contains("Volunteers packed"))

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        news.newsList.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fetched = FragmentContainerActivity.homeStack.peek() as NewsDetailsFragment
        // This screen's content comes later, so the title and date are read only once its page has
        // loaded.
        TestBackend.idleUntil { html(fetched.detailsWebView).isNotEmpty() }
        assertEquals("Disaster drill held", fetched.itemNameText.text.toString())
        assertEquals("Oct 26, 2024", fetched.publishedDateText.text.toString())
    }

    @Test
    fun contactUsShowsDetailsLinksAndMapAndChecksThenPostsTheForm() {
        val contact = open<ContactUsFragment>(4)
        TestBackend.idleUntil { contact.txtAddress.text.isNotEmpty() }
        assertEquals("+965 2481 5478", contact.txtPhoneNumber.text.toString())
        assertEquals("https://snazzymaps.com/embed/170281", shadowOf(contact.wvDetails).lastLoadedUrl)
        // Each social link must have been laid out with a width and, when clicked, must start an
        // activity with the view action; nextStartedActivity takes each intent off the queue.
        for (link in listOf(contact.txtFacebook, contact.txtTwitter, contact.txtInstagram, contact.txtYoutube)) {
            assertTrue(link.width > 0)
            link.performClick()
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        }

        val fields = listOf(contact.edtFirstName, contact.edtEmail, contact.edtSubject, contact.edtMessage)
        val values = listOf("Mona", "mona@example.com", "Volunteering", "How can I help?")
        val errors = listOf("Full name is required", "Email is required", "Subject is required", "Message is required")
        // Each pass submits with field i still empty and expects that field's required error, so
        // the checks must run in the fields' order.
        for (i in fields.indices) {
            contact.btnSubmit.performClick()
            assertEquals(errors[i], fields[i].error.toString())
            // On the email step, an address with a hyphen right after the at sign is refused with
            // a toast rather than a field error.
            if (i == 1) {
                fields[i].setText("mona@-example.com")
                contact.btnSubmit.performClick()
                assertEquals("Enter a valid email address", ShadowToast.getTextOfLatestToast())
            }
            fields[i].setText(values[i])
        }
        val submit = {
            contact.btnSubmit.performClick()
            TestBackend.idleUntil { activity.loadingVisibility == View.GONE }
        }
        submit()
        assertEquals("Your message has been sent.", ShadowToast.getTextOfLatestToast())
        assertTrue(fields.all { it.text.isEmpty() })

        fields.forEachIndexed { i, field -> field.setText(values[i]) }
        submit()
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("This message was already received"))
    }
}
