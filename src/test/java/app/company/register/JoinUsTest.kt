/*
 * Robolectric tests that drive the Join Us tab of FragmentContainerActivity against the answers
 * served by TestBackend. Each test starts through openJoinUs, which waits for Home to load before
 * clicking the Join Us navigation item. It then uses tap to press buttons and reads the fragment
 * on top of FragmentContainerActivity.joinUsStack. Every action is followed by idling the main
 * looper, or by TestBackend.idleUntil where the state depends on a server answer, so assertions
 * see views after posted work and responses have run. The tests cover the Join Us page and its
 * four screens, the partner list's empty case, the volunteer form's check order, and training
 * registration through to the receipt.
 */
package app.company.register

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.TestBackend
import app.base.BaseFragment
import app.receipt.TransactionReceiptFragment
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.models.api.PaymentInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JoinUsTest {
    /**
     * Runs the tasks queued on the main looper; under Robolectric's paused looper, fragment
     * transactions and posted UI work started by a click wait until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The Join Us tab keeps its own back stack, and its top is the screen currently shown in that
     * tab, so every screen opened by a tap is read from here.
     */
    private fun top(): BaseFragment = FragmentContainerActivity.joinUsStack.peek()
    /**
     * Text of the most recent toast, or null if none was shown; form checks that report by toast
     * are asserted through it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun openJoinUs(): FragmentContainerActivity {
        // The backend is chosen before the activity exists, because setup() takes the activity
        // through create, start and resume straight away.
        TestBackend.use()
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        // As a user would, let Home's banners and donations come before leaving it for Join Us.
        TestBackend.idleUntilHomeLoaded(activity)
        // Clicking the bottom navigation item switches tabs; the idle lets that transaction finish
        // so top() returns the Join Us page.
        activity.findViewById<View>(R.id.navigation_joinus).performClick()
        idle()
        return activity
    }

    /**
     * Clicks the view with the given id inside the top fragment's view and idles, so the screen
     * that the button opens is already on the stack when tap returns.
     */
    private fun tap(button: Int) {
        top().view!!.findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun joinUsShowsItsPageAndItsButtonsOpenTheFourScreens() {
        val activity = openJoinUs()
        val joinUs = top() as JoinUsFragment
        // The page's HTML comes from the server, so the test waits until the web view has been
        // given data before checking its text.
        TestBackend.idleUntil { shadowOf(joinUs.detailsWebView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(joinUs.detailsWebView).lastLoadDataWithBaseURL.data.contains("register your company"))
        // Pairs each Join Us button with the fragment class it must put on top of the stack.
        val screens = mapOf(R.id.btn_Partner to PartnerListFragment::class, R.id.btn_Volunteer to VolunteerFragment::class,
            R.id.btn_Training to TrainingFragment::class, R.id.btn_CompanyRegistration to CompanyRegistrationFragment::class)
        for ((button, screen) in screens) {
            tap(button)
            // Compares exact classes, so a subclass of the expected screen would fail.
            assertEquals(screen, top()::class)
            // As a user would, wait for the screen's data, and the registration's countries, before leaving it.
            TestBackend.idleUntil { activity.loadingVisibility == View.GONE }
            (top() as? CompanyRegistrationFragment)?.let { registration ->
                val step2 = registration.adapter.getItem(1) as CompanyRegisterStep2Fragment
                // Page 1 of the registration pager is its second step; its country spinner gets an
                // adapter only once the countries arrive.
                TestBackend.idleUntil { step2.countrySpinner.adapter != null }
            }
            // Back pops the screen, and the check below uses identity, so the Join Us fragment
            // must be the same instance and not a recreated one.
            activity.onBackPressed()
            idle()
            assertTrue(top() === joinUs)
        }
    }

    @Test
    fun partnersShowTheDescriptionAndListOrTheEmptyText() {
        openJoinUs()
        tap(R.id.btn_Partner)
        val partners = top() as PartnerListFragment
        // Once the partner details load, the web view holds the description and the list holds the
        // three partners served by the backend.
        TestBackend.idleUntil { partners.partnerDetail != null }
        assertTrue(shadowOf(partners.detailsWebView).lastLoadDataWithBaseURL.data.contains("support our work"))
        assertEquals(3, partners.itemList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, partners.itemList.visibility)
        assertEquals(View.GONE, partners.emptyListText.visibility)
        // Clearing the loaded detail list in place and calling refreshView tests the empty case
        // without a new request: the list hides and the empty text shows.
        partners.partnerDetail!!.detail.clear()
        partners.refreshView()
        assertEquals(View.GONE, partners.itemList.visibility)
        assertEquals(View.VISIBLE, partners.emptyListText.visibility)
    }

    @Test
    fun volunteerFormIsCheckedInOrderThenPosted() {
        openJoinUs()
        tap(R.id.btn_Volunteer)
        val form = top() as VolunteerFragment
        val address = form.view!!.findViewById<TextView>(R.id.txt_Address)
        // The centre address is filled from the server, so the test waits for any text before
        // comparing it.
        TestBackend.idleUntil { address.text.isNotEmpty() }
        assertEquals("Volunteers centre, Shuwaikh, Kuwait", address.text.toString())
        // Each submit stops at the first failing check, so the test fills one more field each
        // round and expects the next message: first name as a field error, email and gender by
        // toast, age as a field error.
        val submit = { tap(R.id.btn_Submit) }
        submit()
        assertEquals("First name is required", form.edt_FirstName.error)
        // "ali@" passes the name checks but has no domain, so this round must stop at the email
        // check.
        form.edt_FirstName.setText("Ali"); form.edt_LastName.setText("Saleh"); form.edt_Email.setText("ali@")
        submit()
        assertEquals(form.getString(R.string.enter_valid_emailid), toast())
        form.edt_Email.setText("ali@example.com"); form.edt_MobileNumber.setText("55501234")
        submit()
        assertEquals(form.getString(R.string.select_gender), toast())
        // Spinner position 2 gets past the gender check, leaving age as the only empty field.
        form.spnr_Gender.setSelection(2)
        submit()
        assertEquals(form.getString(R.string.age_is_required), form.edt_Age.error)
        form.edt_Age.setText("30")
        submit()
        // The thank-you toast appears only after the post is answered, and it carries a number
        // from the backend, so only its start is compared.
        TestBackend.idleUntil { toast().startsWith("Thank you Ali") }
        assertTrue(toast(), toast().startsWith("Thank you Ali, you are registered as volunteer number"))
    }

    @Test
    fun trainingDetailsAndRegistrationOpenTheReceipt() {
        openJoinUs()
        tap(R.id.btn_Training)
        val list = top().view!!.findViewById<RecyclerView>(R.id.rcv_ItemList)
        TestBackend.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates no view holders until it is measured and laid out, and nothing
        // lays it out on its own in this test, so the first row would be null without these calls.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val course = top() as TrainingDetailsFragment
        // The course fields are filled when the course details arrive, so the fee text being set
        // means they are all in.
        TestBackend.idleUntil { course.feeText.text.isNotEmpty() }
        assertEquals(listOf("2 days", "Arabic and English", "25.000 KWD", "Certificate of attendance"),
            listOf(course.durationText, course.languageText, course.feeText, course.certificateText).map { it.text.toString() })
        assertTrue(shadowOf(course.detailsWebView).lastLoadDataWithBaseURL.data.contains("Wounds, burns"))
        // In this form email is checked before gender: "Ali@Example" passes that check, so the
        // first submit stops at gender, while "Ali@Example..com" below fails it even with gender
        // still unset.
        course.firstNameEdit.setText("Ali"); course.lastNameEdit.setText("Saleh"); course.emailEdit.setText("Ali@Example")
        course.mobileEdit.setText("55501234")
        // No idle follows these clicks, because the check toasts and field errors are shown during
        // the click itself.
        course.submitButton.performClick()
        assertEquals(course.getString(R.string.select_gender), toast())
        course.emailEdit.setText("Ali@Example..com")
        course.submitButton.performClick()
        assertEquals(course.getString(R.string.enter_valid_emailid), toast())
        course.emailEdit.setText("Ali@Example.com"); course.genderSpinner.setSelection(1); course.ageEdit.setText("30")
        course.submitButton.performClick()
        // With gender and age set, the next check is the language, reported as a field error
        // rather than a toast.
        assertEquals(course.getString(R.string.enter_your_language), course.languageEdit.error)
        course.languageEdit.setText("English")
        // Choosing the Visa button makes the receipt's PaymentInfo carry "VISA" as its method.
        course.view!!.findViewById<RadioButton>(R.id.rdb_Visa).isChecked = true
        course.submitButton.performClick()
        // The receipt replaces the course details on top only after the registration request is
        // answered.
        TestBackend.idleUntil { top() is TransactionReceiptFragment }
        // The receipt fragment receives the payment as a Parcelable argument under the key that
        // the course fragment provides.
        val payment = top().arguments!!.getParcelable<PaymentInfo>(course.paymentKey())!!
        assertEquals("VISA", payment.paymentMethod)
        assertTrue(payment.trackId.isNotEmpty())
    }
}
