/*
 * Robolectric tests of the First Aid tab. openTopic selects the tab, waits until the topic list
 * has enough rows, taps one and returns the details fragment then on top of firstAidStack. The
 * tests check the title shown right after the tap, the steps or the empty text once the server
 * answers, and that a 401 answer still hides the activity's loader.
 */
package app.firstaid

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.TestBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstAidTest {
    /**
     * row is a child index in the topic list; beforeTap runs after the list has loaded but before
     * the tap, so a test can change the backend's answers for the details request alone.
     */
    private fun openTopic(row: Int, beforeTap: () -> Unit = {}): FirstAidDetailsFragment {
        TestBackend.use()
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        // Setting selectedItemId fires the navigation listener just as a user's tap on the item
        // would.
        activity.findViewById<BottomNavigationView>(R.id.bnve).selectedItemId = R.id.navigation_firstaid
        // A lambda because the list fragment may have no view yet; each poll looks the list up
        // again.
        val list = { FragmentContainerActivity.firstAidStack.peek().view?.findViewById<RecyclerView>(R.id.rcv_ItemList) }
        // childCount must exceed row, so row 3 needs four rows on screen before it can be tapped.
        TestBackend.idleUntil { (list()?.childCount ?: 0) > row }
        beforeTap()
        list()!!.getChildAt(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return FragmentContainerActivity.firstAidStack.peek() as FirstAidDetailsFragment
    }

    @Test
    fun topicShowsItsTitleAtOnceThenTheServersSteps() {
        val details = openTopic(1)
        // Checked before any wait for the server, so the title must already be set when the
        // details screen opens.
        assertEquals("Burns", details.getTitleTextView().text.toString())
        TestBackend.idleUntil { details.itemList.adapter != null }
        assertEquals(2, details.itemList.adapter!!.itemCount)
        assertEquals(View.GONE, details.emptyListText.visibility)
    }

    @Test
    fun topicWithoutStepsShowsTheEmptyText() {
        val details = openTopic(3)
        // Topic 3 has no steps on the backend; the list hides once its empty answer is handled.
        TestBackend.idleUntil { details.itemList.visibility == View.GONE }
        assertEquals(View.VISIBLE, details.emptyListText.visibility)
    }

    @Test
    fun topicRefusedWith401HidesTheLoader() {
        // Switching every answer to 401 only after the list has loaded makes only the details
        // request fail.
        val details = openTopic(1) { TestBackend.answerAll(401) }
        val activity = details.requireActivity() as FragmentContainerActivity
        TestBackend.idleUntil { activity.loadingVisibility == View.GONE }
        assertEquals(View.GONE, activity.loadingVisibility)
    }
}
