/*
 * Drives the main activity through whole user journeys against the test backend. These cover
 * per-tab stacks with the drawer and back, Home's slider, tabs and buttons, and a donation from
 * its details through the cart and personal details to the receipt. They also cover the header
 * cart button, language changes over restarts, server errors, and screens left before their
 * answers come. Each step acts, then runs the main looper with idle or waits with
 * TestBackend.idleUntil, and reads the current screen as the top of the selected tab's stack.
 * shown lists the base fragments that are not hidden, so checking that it holds only the top
 * screen proves the other screens stay hidden.
 */
package com.renverel.krcs.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.TestBackend
import app.base.AppSettings
import app.company.register.CompanyRegistrationFragment
import app.company.register.PartnerListFragment
import app.company.register.TrainingFragment
import app.company.register.VolunteerFragment
import app.donate.CartListFragment
import app.donate.DonateFragment
import app.donate.DonatePersonalDetailsFragment
import app.donate.DonationDetailsCartFragment
import app.donation.ApiClient
import app.fragments.HomeFragment
import app.news.AboutUsFragment
import app.news.ContactFragment
import app.receipt.TransactionReceiptFragment
import app.util.ErrorStore
import com.google.android.material.tabs.TabLayout
import com.renverel.krcs.R
import com.renverel.krcs.baseclasses.KRCSBaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen's jobs: tabs and drawer, Home, a donation through the receipt, cart button, language. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /**
     * Runs the main looper's queued tasks so that clicks, posted work and fragment transactions
     * take effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun tap(view: View) { view.performClick(); idle() }
    private fun top() = FragmentContainerActivity.currentTabStack().peek()
    /**
     * Looks ids up only in the top screen's own views; requireView throws if that screen has no
     * view yet.
     */
    private fun <T : View> view(id: Int): T = top().requireView().findViewById(id)
    private fun shown(a: FragmentContainerActivity) = a.supportFragmentManager.fragments.filter { it is app.base.BaseFragment && !it.isHidden }

    private fun start(intent: Intent? = null): FragmentContainerActivity {
        // A null intent gives a plain start, while the language tests pass in the restart intent
        // the previous activity left.
        val a = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        TestBackend.idleUntilHomeLoaded(a)
        return a
    }

    private fun openFirstDonation(a: FragmentContainerActivity, wait: Boolean = true) {
        val pager = view<ViewPager>(R.id.vwpger_Donate)
        val list = pager.getChildAt(pager.currentItem).findViewById<RecyclerView>(R.id.rcv_ItemList)
        // Measuring and laying out the list by hand gives it rows, so getChildAt(0) returns one to
        // click.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        // Tasks run one at a time only until the details screen has a view, so the loader check
        // below sees the request still pending.
        while (top().view == null) shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(View.VISIBLE, a.loadingVisibility)
        // Without the wait, the caller can leave the screen before its details arrive.
        if (wait) TestBackend.idleUntil { a.loadingVisibility == View.GONE }
    }

    /** Runs the main looper a task at a time until [done], so that a request just made is not answered yet. */
    private fun stepUntil(done: () -> Boolean) {
        // An idle looper may still be waiting on an answer from another thread, so a short sleep
        // lets that answer be posted instead of the loop spinning.
        while (!done()) shadowOf(Looper.getMainLooper()).let { if (it.isIdle) Thread.sleep(5) else it.runOneTask() }
    }

    /** Back on the top screen, gone before any answer already on its way is delivered; then that answer comes. */
    private fun leave(a: FragmentContainerActivity) {
        // executePendingTransactions removes the screen at once; the thirty rounds of a 20 ms
        // sleep and an idle then give an answer in flight about 600 ms to arrive and find the
        // screen gone.
        a.onBackPressed(); a.supportFragmentManager.executePendingTransactions()
        repeat(30) { Thread.sleep(20); idle() }
    }

    private fun donateTab(a: FragmentContainerActivity) {
        a.bottomNavigation!!.selectedItemId = R.id.navigation_donate
        // Elvis binds tighter than >, so a top screen with no view or no tab layout counts as zero
        // tabs and the wait goes on.
        TestBackend.idleUntil { a.loadingVisibility == View.GONE && top().view?.findViewById<TabLayout>(R.id.tab_Donate)?.tabCount ?: 0 > 0 }
    }

    @Test
    fun tabsKeepTheirStacksDrawerOpensOnHomeAndBackPops() {
        TestBackend.use()
        val a = start()
        assertTrue(top() is HomeFragment)
        donateTab(a)
        openFirstDonation(a)
        assertTrue(top() is DonationDetailsCartFragment)

        // Leaving the Donate tab keeps its details screen on that tab's stack, as checked when the
        // tab is shown again.
        a.bottomNavigation!!.selectedItemId = R.id.navigation_home; idle()
        val menu = a.findViewById<ListView>(R.id.lst_menu_items)
        // Drawer items are clicked by position with no row view: 1 opens About us, 2 opens the
        // services list, and 0 goes back to Home.
        menu.performItemClick(null, 1, 0); idle()
        assertTrue(top() is AboutUsFragment)
        TestBackend.idleUntil { a.loadingVisibility == View.GONE }
        menu.performItemClick(null, 2, 0); idle()
        TestBackend.idleUntil { a.loadingVisibility == View.GONE }
        // The second drawer screen replaced the first instead of stacking on it, so only Home lies
        // below it.
        assertEquals(listOf(HomeFragment::class, ContactFragment::class), FragmentContainerActivity.homeStack.map { it::class })
        assertEquals(listOf(top()), shown(a))
        menu.performItemClick(null, 0, 0); idle()
        assertEquals(listOf(FragmentContainerActivity.homeStack.peek()), shown(a))
        assertTrue(top() is HomeFragment)

        a.bottomNavigation!!.selectedItemId = R.id.navigation_donate; idle()
        assertTrue(top() is DonationDetailsCartFragment)
        a.onBackPressed(); idle()
        assertTrue(top() is DonateFragment)
        assertEquals(listOf(top()), shown(a))
        // Back on the root of the Donate tab asks the exit question in a dialog instead of
        // leaving.
        a.onBackPressed(); idle()
        val leave = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(a.getString(R.string.exit_question), leave.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun homeShowsBannersDonationTabsAndOpensItsScreens() {
        TestBackend.use()
        val categories = ApiClient.service.getDonations().execute().body()!!
        val a = start()
        val home = top() as HomeFragment
        val slider = view<ViewPager2>(R.id.vwpger_TopSlider)
        assertEquals(1, slider.itemDecorationCount)
        // The slider's own timer may have ticked already: each tick moves to the next banner.
        home.sliderRunnable.run(); val shown = slider.currentItem; home.sliderRunnable.run()
        // The second run must move one step on, wrapping with the modulo: with 3 banners, a move
        // from 2 goes to 0.
        assertEquals((shown + 1) % slider.adapter!!.itemCount, slider.currentItem)
        val tabs = view<TabLayout>(R.id.tab_Donate)
        // Tab titles must be the category titles, in the server's order.
        assertEquals(categories.map { it.title }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = view<ViewPager>(R.id.vwpger_Donate)
        assertEquals(categories[0].detail.size, pager.getChildAt(0).findViewById<RecyclerView>(R.id.rcv_ItemList).adapter!!.itemCount)

        for ((button, screen) in listOf(R.id.btn_Partner to PartnerListFragment::class, R.id.btn_Volunteer to VolunteerFragment::class,
                R.id.btn_Training to TrainingFragment::class, R.id.btn_CompanyRegistration to CompanyRegistrationFragment::class)) {
            tap(home.requireView().findViewById(button))
            assertEquals(screen, top()::class)
            TestBackend.idleUntil { a.loadingVisibility == View.GONE }
            // The registration's second step loads its countries too: wait for them, as a user would.
            (top() as? CompanyRegistrationFragment)?.let { registration ->
                val step2 = registration.adapter.getItem(1) as app.company.register.CompanyRegisterStep2Fragment
                // A set adapter on the country spinner shows that the countries have come.
                TestBackend.idleUntil { step2.countrySpinner.adapter != null }
            }
            a.onBackPressed(); idle()
        }
        tap(view(R.id.btn_ViewAll))
        assertEquals(FragmentContainerActivity.Tab.Donate, a.currentTab)
        assertTrue(top() is DonateFragment)
        TestBackend.idleUntil { a.loadingVisibility == View.GONE }
        // A second View All finds the Donate tab loaded: no loader stays.
        a.bottomNavigation!!.selectedItemId = R.id.navigation_home; idle()
        tap(view(R.id.btn_ViewAll))
        assertTrue(top() is DonateFragment)
        assertEquals(View.GONE, a.loadingVisibility)
    }

    @Test
    fun donationThroughCartAndPersonalDetailsToTheUnpaidReceipt() {
        TestBackend.use()
        val a = start()
        donateTab(a)
        openFirstDonation(a)
        assertEquals("Food baskets", view<TextView>(R.id.txt_DonationTitle).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.ll_TargetInfo).visibility)
        assertEquals("36%", view<TextView>(R.id.txt_AcheievedAmount).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.rdgrp_DonationClassification).visibility)

        val amount = view<EditText>(R.id.edt_OtherAmount)
        // Submitting with no amount puts the required-amount error on the amount field.
        tap(view(R.id.btn_Submit))
        assertEquals(a.getString(R.string.enter_amount_in_kd), amount.error)
        tap(view(R.id.btn_DonateKD25))
        // A fixed-amount button fills the field and locks it; Other unlocks it for typing.
        assertEquals("25", amount.text.toString()); assertFalse(amount.isEnabled)
        tap(view(R.id.btn_DonateKDOther))
        assertTrue(amount.isEnabled)
        amount.setText("12345678901"); amount.setText("12.3456"); amount.setText("1234567890.125")
        // Only the last value fits 10 integer digits and 3 decimal digits, and the field must end
        // up holding it.
        assertEquals("1234567890.125", amount.text.toString())
        amount.setText("20.5")
        view<RadioButton>(R.id.rdb_General).performClick()
        view<RadioButton>(R.id.rdb_International).performClick()
        tap(view(R.id.btn_Submit))
        assertTrue(top() is CartListFragment)
        val item = KRCSBaseApp.getCartData()!!.items.single()
        // The cart item takes the radio choices and the typed amount as they stood at submit.
        assertEquals(listOf("General", "International", "20.5"), listOf(item.donationType, item.DonationClassification, item.amount))
        assertEquals(1, view<RecyclerView>(R.id.rcv_ItemList).adapter!!.itemCount)
        assertEquals(a.getString(R.string.amount_format, a.getString(R.string.kwd), "20.5"), view<TextView>(R.id.txt_DonationTotalAmount).text.toString())

        a.onBackPressed(); idle()
        tap(view(R.id.btn_Submit))
        // The same choices a second time are refused as already in the cart, while changing the
        // type to Zakat makes a new item.
        assertEquals(a.getString(R.string.itemAlreadyExist), ShadowToast.getTextOfLatestToast())
        view<RadioButton>(R.id.rdb_Zakat).performClick()
        tap(view(R.id.btn_Submit))
        assertEquals(listOf("General", "Zakat"), KRCSBaseApp.getCartData()!!.items.map { it.donationType })

        tap(view(R.id.btn_Submit))
        assertTrue(top() is DonatePersonalDetailsFragment)
        fill("Ali", "Saleh", "ali@example.com", "55512345", "30", 2)
        // Picks a payment method by tapping its image before paying.
        tap(view(R.id.img_Visa))
        // The receipt left before its details come, and paid again.
        view<Button>(R.id.btn_Submit).performClick()
        // Stops once the receipt screen has a view, before its details request is answered.
        stepUntil { top() is TransactionReceiptFragment && top().view != null }
        leave(a)
        // Leaving the receipt returns to the personal details, from which the payment is made
        // again.
        assertTrue(top() is DonatePersonalDetailsFragment)
        tap(view(R.id.btn_Submit))
        TestBackend.idleUntil { top() is TransactionReceiptFragment && a.loadingVisibility == View.GONE }
        assertEquals("FAILED", view<TextView>(R.id.txt_TransStatus).text.toString())
        // The two cart items of 20.5 each give the 41.000 total, shown with three decimals; the
        // backend reports the payment as not completed.
        assertEquals("Payment of 41.000 KWD by VISA was not completed.", view<TextView>(R.id.txt_Message).text.toString())
        assertEquals("41.000", view<TextView>(R.id.txt_Amount).text.toString())
        assertTrue(view<TextView>(R.id.txt_TrackingNo).text.isNotEmpty())

        tap(view(R.id.btn_Submit))
        // OK on the receipt clears the Donate stack down to its root, and only that root is shown.
        assertEquals(listOf(DonateFragment::class), FragmentContainerActivity.donateStack.map { it::class })
        assertEquals(listOf(top()), shown(a))

        // The same through Home's header cart, opened again from the personal details: OK goes back to Home.
        a.bottomNavigation!!.selectedItemId = R.id.navigation_home; idle()
        // Each pair opens the cart and submits it, and the second pair starts from the personal
        // details screen's own cart button.
        tap(view(R.id.btn_Cart)); tap(view(R.id.btn_Submit))
        tap(view(R.id.btn_Cart)); tap(view(R.id.btn_Submit))
        fill("Salma", "Nasser", "salma@example.org", "99887766", "35", 2)
        tap(view(R.id.img_Knet)); tap(view(R.id.btn_Submit))
        TestBackend.idleUntil { top() is TransactionReceiptFragment && a.loadingVisibility == View.GONE }
        assertEquals("Payment of 41.000 KWD by KNET was not completed.", view<TextView>(R.id.txt_Message).text.toString())
        tap(view(R.id.btn_Submit))
        // When the flow starts from Home, OK on the receipt leaves only Home on its stack.
        assertEquals(listOf(HomeFragment::class), FragmentContainerActivity.homeStack.map { it::class })
        assertEquals(listOf(top()), shown(a))
    }

    private fun fill(first: String, last: String, email: String, mobile: String, age: String, gender: Int) {
        view<EditText>(R.id.edt_FirstName).setText(first); view<EditText>(R.id.edt_LastName).setText(last)
        view<EditText>(R.id.edt_Email).setText(email); view<EditText>(R.id.edt_MobileNumber).setText(mobile)
        // Gender is set by spinner position, and the order test shows position 0 is refused as no
        // gender chosen.
        view<EditText>(R.id.edt_Age).setText(age); view<Spinner>(R.id.spnr_Gender).setSelection(gender)
    }

    @Test
    fun personalDetailsAreCheckedInOrderAndAnEmptyCartIsRefused() {
        TestBackend.use()
        val a = start()
        tap(view(R.id.btn_Cart))
        tap(view(R.id.btn_Submit))
        assertTrue(top() is DonatePersonalDetailsFragment)
        // When no field is given, the message must be the latest toast; otherwise it must be the
        // field's error. Resetting first keeps an older toast from passing.
        fun refused(message: Int, field: Int?) {
            ShadowToast.reset()
            tap(view(R.id.btn_Submit))
            if (field == null) assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast())
            else assertEquals(a.getString(message), view<EditText>(field).error)
        }
        refused(R.string.first_name_is_required, R.id.edt_FirstName)
        // Each step fills every field checked before it, so the refusals prove the order: first
        // name, last name, email, email form, mobile, gender, age.
        fill("Ali", "", "", "", "", 0); refused(R.string.last_name_is_required, R.id.edt_LastName)
        fill("Ali", "Saleh", "", "", "", 0); refused(R.string.email_is_required, R.id.edt_Email)
        fill("Ali", "Saleh", "ali@", "", "", 0); refused(R.string.enter_valid_emailid, null)
        fill("Ali", "Saleh", "ali@example.com", "", "", 0); refused(R.string.mobile_number_is_required, R.id.edt_MobileNumber)
        fill("Ali", "Saleh", "ali@example.com", "555", "", 0); refused(R.string.select_gender, null)
        fill("Ali", "Saleh", "ali@example.com", "555", "", 1); refused(R.string.age_is_required, R.id.edt_Age)
        fill("Ali", "Saleh", "ali@example.com", "555", "30", 1)
        tap(view(R.id.btn_Submit))
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // With all fields valid but the cart empty, submitting ends in the api_failed toast, with
        // the loader hidden and the screen kept.
        assertEquals(a.getString(R.string.api_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, a.loadingVisibility)
        assertTrue(top() is DonatePersonalDetailsFragment)
    }

    @Test
    fun serverErrorShowsApiFailedAnd401KeepsTheLoader() {
        // This is set before the activity starts, so each request Home makes while loading gets
        // 500.
        TestBackend.answerAll(500)
        var a = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() != null && a.loadingVisibility == View.GONE }
        assertEquals(a.getString(R.string.api_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, a.loadingVisibility)

        TestBackend.answerAll(401); TestBackend.answered.set(0); ShadowToast.reset()
        a = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        // answered counts the requests served since the reset; after two, extra rounds of sleep
        // and idle give any late handling time, and the loader must still show with no toast.
        TestBackend.idleUntil { TestBackend.answered.get() == 2 }
        repeat(10) { Thread.sleep(30); idle() }
        assertEquals(View.VISIBLE, a.loadingVisibility)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun headerCartButtonOpensTheCartOnceAndShowsWhetherItIsFull() {
        TestBackend.use()
        val a = start()
        val home = top().requireView()
        val cart = home.findViewById<Button>(R.id.btn_Cart)
        // createdFromResId tells which drawable the cart button's background was made from.
        assertEquals(R.drawable.ic_cart_empty, shadowOf(cart.background).createdFromResId)
        // Two taps in a row leave only one cart screen on the Home stack.
        tap(cart); tap(cart)
        assertEquals(listOf(HomeFragment::class, CartListFragment::class), FragmentContainerActivity.homeStack.map { it::class })
        a.onBackPressed(); idle()
        openFirstDonation(a)
        tap(view(R.id.btn_DonateKD10)); tap(view(R.id.btn_Submit))
        // Back twice, from the cart and then the details, returns to Home, whose button must now
        // show the full cart.
        a.onBackPressed(); idle(); a.onBackPressed(); idle()
        assertEquals(R.drawable.ic_icon_cart_full, shadowOf(cart.background).createdFromResId)

        donateTab(a)
        tap(view(R.id.btn_Cart))
        // The Donate tab's own cart button pushes the cart onto that tab's stack.
        assertEquals(listOf(DonateFragment::class, CartListFragment::class), FragmentContainerActivity.donateStack.map { it::class })
    }

    @Test
    fun homeShownAgainByTheBottomBarShowsTheCartFilledOnTheDonateTab() {
        TestBackend.use()
        val a = start()
        // Home's cart button is kept while Home is hidden, then checked when the bottom bar shows
        // Home again.
        val cart = top().requireView().findViewById<Button>(R.id.btn_Cart)
        donateTab(a); openFirstDonation(a)
        tap(view(R.id.btn_DonateKD10)); tap(view(R.id.btn_Submit))
        a.bottomNavigation!!.selectedItemId = R.id.navigation_home; idle()
        assertEquals(R.drawable.ic_icon_cart_full, shadowOf(cart.background).createdFromResId)
    }

    @Test
    fun languageButtonAndDrawerItemSwitchLanguageSavedOverTheRestart() {
        TestBackend.use()
        var a = start()
        // A fresh install has no saved language and shows English tab titles.
        assertFalse(ErrorStore.isLanguageSaved)
        assertEquals("Relief", view<TabLayout>(R.id.tab_Donate).getTabAt(0)!!.text.toString())
        // From a new install, one tap gives Arabic screens and the server's data in Arabic.
        tap(view(R.id.btn_Lang))
        // One tap sets Arabic and saves it, then finishes the activity and leaves a restart
        // intent, which is passed to start.
        assertEquals("ar", KRCSBaseApp.instance!!.lang)
        assertTrue(ErrorStore.isLanguageSaved)
        var restart = shadowOf(a).nextStartedActivity
        assertTrue(a.isFinishing)
        a = start(restart)
        assertEquals("الإغاثة", view<TabLayout>(R.id.tab_Donate).getTabAt(0)!!.text.toString())
        // Drawer item 5 switches back to English and leaves a restart intent in the same way.
        a.findViewById<ListView>(R.id.lst_menu_items).performItemClick(null, 5, 0); idle()
        assertEquals("en", KRCSBaseApp.instance!!.lang)
        a = start(shadowOf(a).nextStartedActivity)
        assertEquals("Relief", view<TabLayout>(R.id.tab_Donate).getTabAt(0)!!.text.toString())
        tap(view(R.id.btn_Lang))
        a = start(shadowOf(a).nextStartedActivity)
        // After another tap, the screen name is in Arabic and the whole window lays out right to
        // left.
        assertEquals("الرئيسية", view<TextView>(R.id.txt_ScreenName).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, a.window.decorView.layoutDirection)
        val pager = view<ViewPager>(R.id.vwpger_Donate)
        val list = pager.getChildAt(0).findViewById<RecyclerView>(R.id.rcv_ItemList)
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        assertEquals("السلال الغذائية", list.getChildAt(0).findViewById<TextView>(R.id.txt_ItemName).text.toString())
        openFirstDonation(a)
        view<RadioButton>(R.id.rdb_Zakat).performClick()
        tap(view(R.id.btn_DonateKD10)); tap(view(R.id.btn_Submit))
        // The cart item keeps the Arabic label of its donation type.
        assertEquals("زكاة", KRCSBaseApp.getCartData()!!.items.single()._DonationType)
        // Arabic pages close their right-to-left body tag before the server's text.
        a.findViewById<ListView>(R.id.lst_menu_items).performItemClick(null, 1, 0); idle()
        val about = top() as AboutUsFragment
        TestBackend.idleUntil { shadowOf(about.wvDetails).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(about.wvDetails).lastLoadDataWithBaseURL.data.contains("</head><body dir='rtl'><"))
    }

    @Test
    fun donationDetailsLeftBeforeTheyComeOrRefusedByTheServer() {
        TestBackend.use()
        val a = start()
        // Left before its details come: their answer finds no screen to fill.
        openFirstDonation(a, wait = false)
        leave(a)
        assertTrue(top() is HomeFragment)
        // Refused: the loader goes and the failure is shown, then again on submit, which adds nothing.
        AppSettings.apiBaseUrl = TestBackend.server.baseUrl() + "Gone/"
        openFirstDonation(a)
        // The details request fails, so once the loader goes, the api_failed toast shows.
        assertEquals(View.GONE, a.loadingVisibility)
        assertEquals(a.getString(R.string.api_failed), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        tap(view(R.id.btn_DonateKD10)); tap(view(R.id.btn_Submit))
        assertEquals(a.getString(R.string.api_failed), ShadowToast.getTextOfLatestToast())
        // Submitting on a screen without its details shows the failure again and adds nothing to
        // the cart.
        assertTrue(KRCSBaseApp.getCartData()!!.items.isEmpty())
    }

    @Test
    fun homeLeftStopsItsBannerTimerAndTakesNoLateAnswer() {
        TestBackend.use()
        val before = TestBackend.timerThreads()
        val home = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup()
        TestBackend.idleUntilHomeLoaded(home.get())
        // Threads started while Home loaded are taken to be the slider's timer.
        val slider = TestBackend.timerThreads() - before
        home.pause().stop().destroy()
        slider.forEach { it.join(2000) }
        // Each of those threads must end within two seconds of the destroy, and a non-empty list
        // proves a timer was started at all.
        assertTrue(slider.isNotEmpty() && slider.none { it.isAlive })

        // Left before its two banners come.
        TestBackend.answerAll(200, """[{"Image":"a"},{"Image":"b"}]""", hold = true)
        // Answers are held, so the activity is destroyed before any banner comes.
        Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().pause().stop().destroy()
        TestBackend.holdAnswers = false
        // The held answers then reach a destroyed screen, and the test passes as long as handling
        // them throws nothing.
        repeat(20) { Thread.sleep(25); idle() }
    }
}
