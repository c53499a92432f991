/*
 * Shows one training course and a registration form, then registers the user for that course. A
 * caller creates the fragment and calls withTraining to store the course in its arguments.
 * onCreateView binds the views, reads the course back and starts loadCourseDetails, which fills
 * the image, HTML description and detail texts from GetTrainingCourses. The submit button runs
 * validateForm and, only when every field passes, submitRegistration, which posts a
 * CourseRegistration with the chosen payment method and opens the receipt screen on success. Both
 * requests make the loading view visible while they run.
 */
package app.company.register

import android.graphics.Color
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
import app.donation.ToolbarConfig
import app.donation.PaymentFragment
import app.receipt.TransactionReceiptFragment as DonationReceiptFragment
import app.util.AppUtils
import app.util3.AppConstants
import app.util3.buildHeaders
import app.util3.getAndroidId

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.models.api.CourseRegistration
import com.renverel.krcs.models.api.Genre
import com.renverel.krcs.models.api.PaymentInfo
import com.renverel.krcs.models.api.TrainingCoursesInfo

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends PaymentFragment, whose selectedPaymentMethod supplies the payment method sent with the
 * registration.
 */
class TrainingDetailsFragment : PaymentFragment() {
    /**
     * All views are lateinit and assigned in onCreateView, so reading any of them before the view
     * is created throws.
     */
    lateinit var itemImage: ImageView
    lateinit var durationText: TextView
    lateinit var languageText: TextView
    lateinit var feeText: TextView
    lateinit var certificateText: TextView
    lateinit var detailsWebView: WebView
    lateinit var firstNameEdit: EditText
    lateinit var lastNameEdit: EditText
    lateinit var emailEdit: EditText
    lateinit var mobileEdit: EditText
    lateinit var ageEdit: EditText
    lateinit var genderSpinner: Spinner
    lateinit var languageEdit: EditText
    lateinit var submitButton: Button
    /**
     * The course chosen by the caller, restored from the arguments in onCreateView; its id is used
     * by both requests.
     */
    lateinit var training: Genre

    // <editor-fold defaultstate="collapsed" desc="Initializers">
    fun withTraining(trainingModel: Genre): TrainingDetailsFragment {
        // Stores the course under argumentKey(), the same key onCreateView reads, and returns this
        // so the call can be chained after construction.
        val bundle = Bundle()
        bundle.putParcelable(argumentKey(), trainingModel)
        arguments = bundle
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_training_details, container, false)
        configureToolbar(this, ToolbarConfig(false, R.string.title_training, false, true))
        itemImage = myBaseFragmentView.findViewById(R.id.img_Item)
        durationText = myBaseFragmentView.findViewById(R.id.txt_Duration)
        languageText = myBaseFragmentView.findViewById(R.id.txt_Language)
        feeText = myBaseFragmentView.findViewById(R.id.txt_Fee)
        certificateText = myBaseFragmentView.findViewById(R.id.txt_CourseCertificate)
        detailsWebView = myBaseFragmentView.findViewById(R.id.wv_Details)
        firstNameEdit = myBaseFragmentView.findViewById(R.id.edt_FirstName)
        lastNameEdit = myBaseFragmentView.findViewById(R.id.edt_LastName)
        emailEdit = myBaseFragmentView.findViewById(R.id.edt_Email)
        mobileEdit = myBaseFragmentView.findViewById(R.id.edt_MobileNumber)
        ageEdit = myBaseFragmentView.findViewById(R.id.edt_Age)
        genderSpinner = myBaseFragmentView.findViewById(R.id.spnr_Gender)
        languageEdit = myBaseFragmentView.findViewById(R.id.edt_Language)
        submitButton = myBaseFragmentView.findViewById(R.id.btn_Submit)

        // A failing check shows its own message and nothing is sent.
        submitButton.setOnClickListener { if (validateForm()) submitRegistration() }

        // The cast throws when no course was stored, so withTraining must be called before the
        // fragment creates its view.
        training = arguments?.getParcelable<Genre>(argumentKey()) as Genre
        bindViews()
        loadCourseDetails()
        return myBaseFragmentView
    }
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Load Data & Set events">
    private fun loadCourseDetails() {
        setLoadingVisibility(View.VISIBLE)
        // For a course with id 12 the endpoint becomes GetTrainingCourses?id=12.
        val endPoint = "GetTrainingCourses?id=" + training.id
        ApiClient.apiService().getTrainingCourses(endPoint).enqueue(object : Callback<TrainingCoursesInfo?> {
            override fun onResponse(call: Call<TrainingCoursesInfo?>, response: Response<TrainingCoursesInfo?>) {
                // Only a 200 fills the screen, and each field is set only when non-null, so a
                // missing value leaves what the view already shows.
                if (response.code() == 200) {
                    val trainingDetails = response.body()
                    if (trainingDetails != null) {
                        if (trainingDetails.image != null)
                            // The banner drawable is shown while the image loads and also if it
                            // fails.
                            Glide.with(this@TrainingDetailsFragment).load(trainingDetails.image)
                                    .apply(RequestOptions().error(R.drawable.banner1).fitCenter().placeholder(R.drawable.banner1)).into(itemImage)
                        if (trainingDetails.description != null) {
                            // A description without "<body" and "</body>", such as plain text or
                            // an HTML fragment, is taken whole as the body.
                            var description: String = trainingDetails.description
                            // Keep only the page body, the header comes from the shared HTML template
                            val starts = description.indexOf("<body"); val ends = description.indexOf("</body>")
                            // For "<html><head></head><body class=x>Hi</body></html>" the slice is
                            // "<body class=x>Hi". For "Hi" the result is "<body>Hi". When "<body"
                            // is present but "</body>" is not, ends is -1, so the whole text is
                            // wrapped, original tags included.
                            description = if (starts < 0 || ends < starts) "<body>" + description else description.substring(starts, ends)
                            // The slice keeps the opening body tag but not the closing one, so the
                            // closing body and html tags are appended here.
                            detailsWebView.loadDataWithBaseURL(null, htmlHeader() + description + "</body></html>", "text/html", "utf-8", null)
                            // A transparent background lets whatever is behind the WebView show
                            // through the description.
                            detailsWebView.setBackgroundColor(Color.TRANSPARENT)
                        }
                        if (trainingDetails.title != null) titleTextView().text = trainingDetails.title
                        if (trainingDetails.duration != null) durationText.text = trainingDetails.duration
                        if (trainingDetails.language != null) languageText.text = trainingDetails.language
                        if (trainingDetails.fee != null) feeText.text = trainingDetails.fee
                        if (trainingDetails.certificate != null) certificateText.text = trainingDetails.certificate
                    }
                    // The loading view is hidden after a 200 even when the body is null, and no
                    // message is shown in that case.
                    setLoadingVisibility(View.GONE)
                } else if (response.code() == 401) {
                    // A 401 leaves the loading view visible and shows no message.
                    setLoadingVisibility(View.VISIBLE)
                } else {
                    setLoadingVisibility(View.GONE)
                    // Any other status code hides the loading view and shows the api_failed
                    // message.
                    AppUtils.showToast(requireContext(), safeString(R.string.api_failed))
                }
            }

            override fun onFailure(call: Call<TrainingCoursesInfo?>, t: Throwable) {
                setLoadingVisibility(View.GONE)
                call.cancel()
                // Retrofit calls onFailure for network or response-conversion errors; these are
                // passed to onRequestError after the loading view is hidden.
                onRequestError(t)
            }
        })
    }

    /**
     * Checks fields in screen order and stops at the first failure, so only one message is shown
     * at a time. A field counts as empty when it is blank after trimming.
     */
    private fun validateForm(): Boolean {
        if (firstNameEdit.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.first_name_is_required), firstNameEdit)
            return false
        }
        if (lastNameEdit.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.last_name_is_required), lastNameEdit)
            return false
        }
        if (emailEdit.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.email_is_required), emailEdit)
            return false
        } else if (!emailEdit.text?.toString().isNullOrEmpty() && !Regex("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$").matches(emailEdit.text.toString().lowercase(Locale.getDefault()))) {
            // Unlike the other checks, an invalid email is reported as a toast instead of a field
            // error.
            AppUtils.showToast(requireContext(), getString(R.string.enter_valid_emailid))
            return false
        }
        if (mobileEdit.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.mobile_number_is_required), mobileEdit)
            return false
        }
        // Position 0 and -1, which the spinner reports when nothing is selected, both fail, so
        // only positions 1 and up pass.
        if (genderSpinner.selectedItemPosition <= 0) {
            AppUtils.showToast(context, getString(R.string.select_gender))
            return false
        }
        // Age is only checked for being non-blank and is later sent as text.
        if (ageEdit.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.age_is_required), ageEdit)
            return false
        }
        if (languageEdit.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.enter_your_language), languageEdit)
            return false
        }
        // Reached only when every field has passed.
        return true
    }

    /**
     * Builds the request from the form as typed, without trimming, then posts it with device
     * headers.
     */
    private fun submitRegistration() {
        setLoadingVisibility(View.VISIBLE)
        // The headers are built from the device's Android ID.
        val headers = buildHeaders(getAndroidId(requireContext()))
        // Gender position 1 maps to Male and 2 to Female; any other position falls back to Male.
        val request = CourseRegistration(
                training.id,
                firstNameEdit.text.toString(),
                lastNameEdit.text.toString(),
                emailEdit.text.toString(),
                mobileEdit.text.toString(),
                ageEdit.text.toString(),
                (if (genderSpinner.selectedItemPosition == 1) {
                    AppConstants.Gender.Male
                } else if (genderSpinner.selectedItemPosition == 2) {
                    AppConstants.Gender.Female
                } else {
                    AppConstants.Gender.Male
                }).apiValue(),
                languageEdit.text.toString(),
                selectedPaymentMethod().apiValue()
        )
        ApiClient.apiService().postCourseRegistration(headers, request).enqueue(object : Callback<PaymentInfo?> {
            override fun onResponse(call: Call<PaymentInfo?>, response: Response<PaymentInfo?>) {
                if (response.code() == 200) {
                    setLoadingVisibility(View.GONE)
                    if (response.body() != null) {
                        // A code of 1 marks success; any other code shows the server's description
                        // as a toast.
                        if (response.body()!!.code == 1) {
                            // Each body() call returns the same object, so the payment method set
                            // here travels with it into the receipt.
                            response.body()!!.paymentMethod = selectedPaymentMethod().apiValue()
                            val fr = DonationReceiptFragment().withPaymentInfo(response.body()!!)
                            // The !! throws if the receipt fragment has no arguments; the receipt
                            // is opened on the current tab's stack.
                            navigateTo(fr, fr.arguments!!, FragmentContainerActivity.currentTabStack(), true)
                        } else AppUtils.showToast(requireContext(), response.body()!!.description)
                    } else AppUtils.showToast(requireContext(), safeString(R.string.tryagain))
                } else if (response.code() == 401) {
                    // As in loadCourseDetails, a 401 keeps the loading view visible with no
                    // message.
                    setLoadingVisibility(View.VISIBLE)
                } else {
                    setLoadingVisibility(View.GONE)
                    // A non-200 status other than 401 hides the loading view and reports
                    // api_failed.
                    AppUtils.showToast(requireContext(), safeString(R.string.api_failed))
                }
            }

            override fun onFailure(call: Call<PaymentInfo?>, t: Throwable) {
                setLoadingVisibility(View.GONE)
                call.cancel()
                // Network and conversion errors are handed to onRequestError after the loading
                // view is hidden.
                onRequestError(t)
            }
        }
        )
    }
    // </editor-fold>
}
