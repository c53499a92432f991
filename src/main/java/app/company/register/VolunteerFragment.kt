/*
 * Shows the volunteering screen. While building the view it finds the form fields and starts
 * loading the contact details, which fill the image, an HTML description, address, phone, fax and
 * email. Submit posts a VolunteerForm only after validateInputs passes. Both requests show the
 * progress indicator and hide it in every callback, and a network failure goes to handleError.
 */
package app.company.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import app.donation.ApiClient
import app.donation.PaymentFragment
import app.donation.ToolbarConfig
import app.util.AppUtils
import app.util3.AppConstants
import app.util3.buildHeaders
import app.util3.getAndroidId
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renverel.krcs.R
import com.renverel.krcs.models.api.Result
import com.renverel.krcs.models.api.VolunteerForm
import com.renverel.krcs.models.api.VolunteerInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Volunteering: the contact details from the server and the form that signs a volunteer up. */
class VolunteerFragment : PaymentFragment() {
    /**
     * These fields are set in onCreateView and read only by validateInputs and submit, which run
     * from the Submit button after they are set.
     */
    lateinit var edt_FirstName: EditText
    lateinit var edt_LastName: EditText
    lateinit var edt_Email: EditText
    lateinit var edt_MobileNumber: EditText
    lateinit var edt_Age: EditText
    lateinit var spnr_Gender: Spinner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_volunteer, container, false)
        setToolbarView(ToolbarConfig(false, R.string.title_volunteer, false))
        edt_FirstName = myBaseFragmentView.findViewById(R.id.edt_FirstName)
        edt_LastName = myBaseFragmentView.findViewById(R.id.edt_LastName)
        edt_Email = myBaseFragmentView.findViewById(R.id.edt_Email)
        edt_MobileNumber = myBaseFragmentView.findViewById(R.id.edt_MobileNumber)
        edt_Age = myBaseFragmentView.findViewById(R.id.edt_Age)
        spnr_Gender = myBaseFragmentView.findViewById(R.id.spnr_Gender)
        // Nothing is sent unless every check passes; otherwise the message for the failing field
        // is shown.
        myBaseFragmentView.findViewById<Button>(R.id.btn_Submit).setOnClickListener { if (validateInputs()) submit() }

        setProgressVisibility(View.VISIBLE)
        ApiClient.service.getVolunteerInfo().enqueue(object : Callback<VolunteerInfo> {
            override fun onFailure(call: Call<VolunteerInfo>, t: Throwable) {
                setProgressVisibility(View.GONE)
                handleError(t)
            }

            override fun onResponse(call: Call<VolunteerInfo>, response: Response<VolunteerInfo>) {
                setProgressVisibility(View.GONE)
                // The user may have left the screen before its data came.
                if (!isAdded) return
                val info = response.body()
                // A status other than 200, or an empty body, shows the failure toast and leaves
                // the contact fields empty.
                if (response.code() != 200 || info == null) {
                    AppUtils.showToast(hostContext, getStringSafe(R.string.api_failed))
                    return
                }
                Glide.with(this@VolunteerFragment).load(info.image)
                    .apply(RequestOptions().placeholder(R.drawable.banner1).error(R.drawable.banner1))
                    .into(myBaseFragmentView.findViewById<ImageView>(R.id.img_Item))
                // The server's description is HTML. It is placed between getHtmlHead and the
                // closing tags so the WebView gets a whole page.
                myBaseFragmentView.findViewById<WebView>(R.id.wv_Details)
                    .loadDataWithBaseURL(null, getHtmlHead() + info.description + "</body></html>", "text/html", "utf-8", null)
                myBaseFragmentView.findViewById<TextView>(R.id.txt_Address).text = info.Address
                myBaseFragmentView.findViewById<TextView>(R.id.txt_PhoneNumber).text = info.Telephone
                myBaseFragmentView.findViewById<TextView>(R.id.txt_FaxNumber).text = info.Fax
                myBaseFragmentView.findViewById<TextView>(R.id.txt_EmailId).text = info.Email
            }
        })
        return myBaseFragmentView
    }

    /** Fields are checked top to bottom; only the first failure is reported. */
    private fun validateInputs(): Boolean {
        // First name, last name and email are checked in that order. The email format is checked
        // only once the email is known to be non-empty, and before mobile, gender and age.
        val required = listOf(edt_FirstName to R.string.first_name_is_required, edt_LastName to R.string.last_name_is_required,
            edt_Email to R.string.email_is_required)
        for ((field, message) in required) {
            if (field.text.toString().trim().isEmpty()) {
                AppUtils.showFieldError(context, getString(message), field)
                return false
            }
        }
        if (!Regex("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\$").matches(edt_Email.text.toString().trim())) {
            AppUtils.showToast(hostContext, getString(R.string.enter_valid_emailid))
            return false
        }
        if (edt_MobileNumber.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.mobile_number_is_required), edt_MobileNumber)
            return false
        }
        // Position 0 counts as no choice, so the user must pick a later entry.
        if (spnr_Gender.selectedItemPosition <= 0) {
            AppUtils.showToast(context, getString(R.string.select_gender))
            return false
        }
        if (edt_Age.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.age_is_required), edt_Age)
            return false
        }
        return true
    }

    private fun submit() {
        setProgressVisibility(View.VISIBLE)
        // Position 2 maps to Female. Any other position that passed validation, 1 or above 2, maps
        // to Male.
        val gender = if (spnr_Gender.selectedItemPosition == 2) AppConstants.Gender.Female else AppConstants.Gender.Male
        // The values are trimmed as they were during the checks, so surrounding spaces are not
        // sent.
        val form = VolunteerForm(edt_FirstName.text.toString().trim(), edt_LastName.text.toString().trim(),
            edt_Email.text.toString().trim(), edt_MobileNumber.text.toString().trim(), edt_Age.text.toString().trim(), gender.value)
        // The headers built from the device's Android ID go with the post, and the form is sent as
        // the body.
        ApiClient.service.postVolunteerForm(buildHeaders(getAndroidId(hostContext)), form).enqueue(object : Callback<Result> {
            override fun onFailure(call: Call<Result>, t: Throwable) {
                setProgressVisibility(View.GONE)
                handleError(t)
            }

            override fun onResponse(call: Call<Result>, response: Response<Result>) {
                setProgressVisibility(View.GONE)
                val result = response.body()
                // The server's description is shown whatever the status code; only a missing body
                // falls back to the failure text. The form is not cleared afterwards.
                AppUtils.showToast(hostContext, result?.description ?: getStringSafe(R.string.api_failed))
            }
        })
    }
}
