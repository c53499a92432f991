/*
 * Drives the four-step company registration from the Join Us tab against the test backend: step
 * fragments are reached through the pager adapter, their fields filled directly, and Next,
 * Previous and Submit pressed as a user would, idling the main looper after each. The first test
 * follows a whole registration with permissions, document checks, a failed connection, a receipt
 * and a refused resend; the second checks each step's validation, the date limits and the draft
 * kept in companyHolder when going back.
 */
package app.company.register

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.TestBackend
import app.base.AppSettings
import app.receipt.ReceiptFragment
import app.util3.AppConstants
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CompanyRegistrationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = File(app.filesDir, "krcs")
    private lateinit var activity: FragmentContainerActivity
    private lateinit var reg: CompanyRegistrationFragment

    /**
     * Posted work such as dialogs and fragment changes runs only when the main looper is idled, so
     * clicks are followed by this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun step() = reg.stepNameText.text.toString()
    private fun click(id: Int) { reg.view!!.findViewById<Button>(id).performClick(); idle() }
    private fun <T> page(i: Int) = reg.adapter.getItem(i) as T
    private fun type(vararg fields: Pair<EditText, String>) = fields.forEach { (f, s) -> f.setText(s) }

    /** With [leaveFirst], Back is pressed once before the first two steps' lists have come. */
    private fun openRegistration(leaveFirst: Boolean = false) {
        TestBackend.use()
        // Files the fragments save go under storage; its temp folder is where attach looks for the
        // camera's photo.
        AppConstants.setBasePath(storage.path + "/"); AppConstants.setTempPath(storage.path + "/.temp/")
        activity = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.navigation_joinus).performClick()
        idle()
        // Opening registration and pressing Back once before its lists arrive, then opening it
        // again, checks that the second opening still fills its lists.
        if (leaveFirst) {
            FragmentContainerActivity.joinUsStack.peek().view!!.findViewById<View>(R.id.btn_CompanyRegistration).performClick()
            // Runs the pending transaction so the registration fragment is on the stack; measuring
            // its pager then creates the step pages, which start their requests, before Back
            // removes it.
            activity.supportFragmentManager.executePendingTransactions()
            (FragmentContainerActivity.joinUsStack.peek() as CompanyRegistrationFragment).viewPager.measure(0, 0)
            activity.onBackPressed()
            activity.supportFragmentManager.executePendingTransactions()
        }
        FragmentContainerActivity.joinUsStack.peek().view!!.findViewById<View>(R.id.btn_CompanyRegistration).performClick()
        idle()
        reg = FragmentContainerActivity.joinUsStack.peek() as CompanyRegistrationFragment
        // Waits for step 1's business list from the backend, which sets the spinner's adapter.
        TestBackend.idleUntil { page<CompanyRegStep1Fragment>(0).businessSpinner.adapter != null }
    }

    private fun pickDate(field: EditText, year: Int) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 0 is January, so year 2031 gives 01/15/2031 in the MM/dd/yyyy field.
        picker.updateDate(year, 0, 15)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun fillStep1(number: String) = with(page<CompanyRegStep1Fragment>(0)) {
        type(regNameEdit to "Acme", licenseNumberEdit to number, pointIssueEdit to "Kuwait")
        pickDate(dateExpiryEdit, 2031)
        // Index 2 picks a real business; the second test shows position 0 is refused as no
        // selection.
        businessSpinner.setSelection(2)
    }

    private fun fillStep2(email: String) = with(page<CompanyRegisterStep2Fragment>(1)) {
        // Step 2 loads its country list separately, so its adapter is awaited again.
        TestBackend.idleUntil { countrySpinner.adapter != null }
        // Index 1 is the country the second test reads back as Kuwait with id 414.
        countrySpinner.setSelection(1)
        type(cityInput to "Kuwait City", buildingInput to "B1", streetInput to "Gulf St", poBoxInput to "123",
            phoneInput to "5550", emailInput to email)
    }

    /** Answers the picker of one slot (0 gallery, 1 documents, 2 camera) with a file of that many bytes. */
    private fun attach(button: Button, bytes: Int, item: Int = 1) {
        button.performClick(); idle()
        // The slot's button shows a chooser; the item picks gallery, documents or camera, each
        // starting a picker for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(item); idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        // For the camera, the newest file in the temp folder is taken as the one the app asked the
        // camera to fill, and a PNG is written into it.
        val photo = File(AppConstants.tempDir).listFiles()?.maxByOrNull { it.lastModified() }
        val file = if (item == 2) photo!! else File(app.cacheDir, if (item == 0) "photo.png" else "scan.pdf")
        // Documents are raw bytes of the given size, which the size check measures; gallery and
        // camera get a small real PNG instead.
        if (item == 1) file.writeBytes(ByteArray(bytes))
        else file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivering the result to the started intent makes the fragment receive it as the
        // picker's answer.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    @Test
    fun registersACompanyInFourStepsWithItsDocuments() {
        openRegistration()
        assertEquals("Step 1", step())
        fillStep1("R-100")
        assertEquals("01/15/2031", page<CompanyRegStep1Fragment>(0).dateExpiryEdit.text.toString())
        click(R.id.btn_Next)
        fillStep2("info@acme.com")
        click(R.id.btn_Next)
        with(page<CommissionerFormFragment>(2)) {
            type(commissionerNameField to "Ali", commissionerOccupationField to "CEO", commissionerPhoneField to "1",
                authorizedSignatoryNameField to "Sara", authorizedSignatoryOccupationField to "CFO",
                authorizedSignatoryContactField to "2", delegateNameField to "Omar", delegateContactField to "3")
            listOf(commissionerNationalitySpinner, authorizedSignatoryNationalitySpinner, delegateNationalitySpinner).forEach { it.setSelection(2) }
        }
        click(R.id.btn_Next)
        assertEquals("Step 4", step())
        assertEquals(View.GONE, reg.view!!.findViewById<View>(R.id.btn_Next).visibility)

        val docs = page<CompanyDocumentsFragment>(3)
        docs.btn_RegDoc.performClick(); idle()
        // The first attachment click asks for storage read permission alone.
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Granted, the next missing permission is asked for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        docs.onRequestPermissionsResult(AppConstants.RequestCode.GALLERY.code, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // With all three granted, later clicks go straight to the chooser.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val slots = listOf(docs.btn_RegDoc, docs.btn_AuthDoc, docs.btn_LicneseDoc, docs.btn_CivilIdDoc)
        val shown = docs.txt_RegDoc.text.toString()
        // 2049 KB is one KB over the limit, so the file is refused with a toast and the slot's
        // text stays; 2048 KB on the other slots is accepted, since Submit then only misses the
        // first slot, so the limit is inclusive.
        attach(docs.btn_RegDoc, 2049 * 1024)
        assertEquals(docs.getString(R.string.file_size_validation_message), toast())
        assertEquals(shown, docs.txt_RegDoc.text.toString())
        slots.drop(1).forEach { attach(it, 2048 * 1024) }
        // Submitting with the first slot empty is refused before any request.
        docs.btn_Submit.performClick()
        assertEquals(docs.getString(R.string.attach_commercial_document), toast())
        attach(docs.btn_RegDoc, 1000)
        assertTrue(docs.txt_RegDoc.text.endsWith(".pdf"))

        // With no connection, the loader goes and the failure is told.
        AppSettings.apiBaseUrl = "http://127.0.0.1:1/api/Data/"
        docs.btn_Submit.performClick()
        // The failure is handled once the activity's loader is hidden, so that is the wait
        // condition.
        TestBackend.idleUntil { activity.loadingVisibility == View.GONE }
        assertEquals(docs.getString(R.string.api_failed), toast())
        TestBackend.use()
        docs.btn_Submit.performClick()
        // A successful answer pushes a ReceiptFragment onto the Join Us stack.
        TestBackend.idleUntil { FragmentContainerActivity.joinUsStack.peek() is ReceiptFragment }
        val receipt = FragmentContainerActivity.joinUsStack.peek() as ReceiptFragment
        assertEquals(receipt.getString(R.string.congratulations), receipt.txt_TransStatus.text.toString())
        assertEquals("The registration of Acme was received as CR-1.", receipt.txt_Message.text.toString())
        // The loading dialog is gone once the receipt shows.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.progressBar) != null })
        // Sent documents are deleted, leaving the storage folder empty.
        assertEquals(emptyList<String>(), storage.list()!!.toList())

        // Back on the last step, the same registration number is sent again and refused.
        receipt.btn_Submit.performClick(); idle()
        // The receipt's button returns to the very same registration fragment, so the earlier
        // fields are still filled.
        assertTrue(FragmentContainerActivity.joinUsStack.peek() === reg)
        // Slot 0 uses the gallery, slot 1 documents, slots 2 and 3 the camera.
        slots.forEachIndexed { i, slot -> attach(slot, 1000, minOf(i, 2)) }
        // Any run of digits and underscores before the dot becomes one underscore, so names
        // compare without their varying numbers: the gallery image gets an APP prefix and .jpg,
        // the document and camera files a KRCS prefix.
        assertEquals(listOf("APP_.jpg", "KRCS_.pdf", "KRCS_.jpg"), listOf(docs.txt_RegDoc, docs.txt_AuthDoc, docs.txt_LicneseDoc)
            .map { it.text.replace(Regex("[0-9_]+\\."), "_.") })
        docs.btn_Submit.performClick()
        TestBackend.idleUntil { FragmentContainerActivity.joinUsStack.peek() is ReceiptFragment }
        val refused = FragmentContainerActivity.joinUsStack.peek() as ReceiptFragment
        assertEquals(refused.getString(R.string.failed), refused.txt_TransStatus.text.toString())
        assertEquals("Registration number R-100 is already registered as CR-1", refused.txt_Message.text.toString())
        // The documents went with the answer, so they are asked for again.
        refused.btn_Submit.performClick(); idle()
        ShadowToast.reset(); docs.btn_Submit.performClick()
        assertEquals(docs.getString(R.string.attach_commercial_document), toast())
    }

    @Test
    fun stepsCheckTheirFieldsAndPreviousKeepsADraft() {
        openRegistration(leaveFirst = true)
        val step1 = page<CompanyRegStep1Fragment>(0)
        click(R.id.btn_Next)
        assertEquals("Registration name is required", step1.regNameEdit.error)
        fillStep1("R-200")
        step1.businessSpinner.setSelection(0)
        click(R.id.btn_Next)
        assertEquals(step1.getString(R.string.select_business), toast())
        // The issue date can be today at the latest, the expiry date today at the earliest.
        step1.dateIssueEdit.performClick()
        // The picker's limits are compared with now within a minute, as they come from the clock
        // when it opens.
        assertTrue(Math.abs((ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.maxDate - System.currentTimeMillis()) < 60_000)
        ShadowDialog.getLatestDialog().dismiss()
        step1.dateExpiryEdit.performClick()
        assertTrue(Math.abs((ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.minDate - System.currentTimeMillis()) < 60_000)
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date()), step1.dateIssueEdit.text.toString())
        step1.businessSpinner.setSelection(1)
        click(R.id.btn_Next)
        assertEquals("Step 2", step())

        val step2 = page<CompanyRegisterStep2Fragment>(1)
        TestBackend.idleUntil { step2.countrySpinner.adapter != null }
        click(R.id.btn_Next)
        assertEquals(step2.getString(R.string.country_is_required), toast())
        // The address is replaced before Next, so only info@-acme.com is checked, and a domain
        // that starts with a hyphen is refused.
        fillStep2("info@acme")
        step2.emailInput.setText("info@-acme.com")
        click(R.id.btn_Next)
        assertEquals(step2.getString(R.string.enter_valid_emailid), toast())
        // Previous saves step 2's fields into companyHolder although they failed validation, so
        // the draft survives going back, country id included.
        click(R.id.btn_Previous)
        assertEquals("Step 1", step())
        assertEquals("info@-acme.com", CompanyRegistrationFragment.companyHolder.email)
        assertEquals("Kuwait", CompanyRegistrationFragment.companyHolder.country)
        assertEquals(414, CompanyRegistrationFragment.companyHolder.CountryID)

        click(R.id.btn_Next)
        step2.emailInput.setText("info@acme.com")
        click(R.id.btn_Next)
        assertEquals("Step 3", step())
        assertEquals(414, CompanyRegistrationFragment.companyHolder.CountryID)
        val step3 = page<CommissionerFormFragment>(2)
        step3.commissionerNameField.setText("Ali")
        click(R.id.btn_Next)
        // Nationalities are checked after the commissioner name, and a refusal keeps the pager on
        // step 3.
        assertEquals(step3.getString(R.string.commissioner_nationality_is_required), toast())
        assertEquals("Step 3", step())
    }
}
