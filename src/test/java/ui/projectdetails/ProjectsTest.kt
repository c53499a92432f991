package ui.projectdetails

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.TestBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProjectsTest {
    private fun openProject(row: Int, beforeTap: () -> Unit = {}): ProjectDetailsFragment {
        TestBackend.use()
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        TestBackend.idleUntilHomeLoaded(activity)
        activity.findViewById<BottomNavigationView>(R.id.bnve).selectedItemId = R.id.navigation_projects
        val list = { (FragmentContainerActivity.projectsStack.peek() as ProjectsFragment).view?.findViewById<RecyclerView>(R.id.rcv_ItemList) }
        TestBackend.idleUntil { (list()?.childCount ?: 0) > row }
        beforeTap()
        list()!!.getChildAt(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return FragmentContainerActivity.projectsStack.peek() as ProjectDetailsFragment
    }

    @Test
    fun countryOpensItsProjectWithStatisticsSliderAndDescription() {
        val details = openProject(1)
        TestBackend.idleUntil { details.rcv_TopSlider.adapter != null }
        assertEquals("Syria", details.getTitleView().text.toString())
        assertEquals(3, details.rcv_ItemList.adapter!!.itemCount)
        assertEquals(3, details.rcv_TopSlider.adapter!!.itemCount)
        assertEquals(1, details.rcv_TopSlider.itemDecorationCount)
        val html = shadowOf(details.wv_Details).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Winter and medical aid") && html.endsWith("</body></html>"))
    }

    @Test
    fun projectWithoutStatisticsHidesTheList() {
        val details = openProject(3)
        TestBackend.idleUntil { details.rcv_TopSlider.adapter != null }
        assertEquals(View.GONE, details.rcv_ItemList.visibility)
    }

    @Test
    fun projectLeftStopsItsSliderAndTakesNoLateAnswer() {
        var before = setOf<Thread>()
        val details = openProject(1) { before = TestBackend.timerThreads() }
        TestBackend.idleUntil { details.rcv_TopSlider.adapter != null }
        val slider = TestBackend.timerThreads() - before
        details.requireActivity().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        slider.forEach { it.join(2000) }
        assertTrue(slider.isNotEmpty() && slider.none { it.isAlive })

        // Left before its answer comes.
        openProject(1) { TestBackend.answerAll(200, """{"Images":[{"Image":"a"},{"Image":"b"}]}""", hold = true) }.requireActivity().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        TestBackend.holdAnswers = false
        repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
    }
}
