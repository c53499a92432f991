/*
 * Asks the test backend directly for the banners and donation categories, then starts the main
 * activity and waits until its slider and donation tabs have content. Home must be on top of the
 * Home stack, with one slider page per banner and one tab per category.
 */
package com.renverel.krcs.activities

import androidx.viewpager2.widget.ViewPager2
import app.TestBackend
import app.donation.ApiClient
import app.fragments.HomeFragment
import com.google.android.material.tabs.TabLayout
import com.renverel.krcs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentContainerActivityTest {
    @Test
    fun opensOnHomeWithBannersAndOneDonationTabPerCategory() {
        TestBackend.use()
        val banners = ApiClient.service.getBanners().execute().body()!!.size
        val categories = ApiClient.service.getDonations().execute().body()!!.size
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_Donate)
        val slider = activity.findViewById<ViewPager2>(R.id.vwpger_TopSlider)
        // The wait needs both views filled, because they may fill at different times.
        TestBackend.idleUntil { tabs.tabCount > 0 && (slider.adapter?.itemCount ?: 0) > 0 }

        assertTrue(FragmentContainerActivity.homeStack.peek() is HomeFragment)
        assertEquals(banners, slider.adapter!!.itemCount)
        assertEquals(categories, tabs.tabCount)
    }
}
