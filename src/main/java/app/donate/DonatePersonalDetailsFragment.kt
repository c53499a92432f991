/*
 * Collects a donor's personal details for the items already in the shared cart and submits them
 * with the chosen payment gateway. onCreateView binds the form views, shows the cart total on the
 * submit button and wires the click to validation. Submission runs only after validateInputs
 * passes. submitDonationForm then sends the form and cart items asynchronously, and the Retrofit
 * callback either opens a TransactionReceiptFragment on the current tab's back stack or shows a
 * toast.
 */
package app.donate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import app.donation.PaymentFragment
import app.donation.ApiClient
import app.donation.ToolbarConfig
import app.base.BaseFragment
import app.receipt.TransactionReceiptFragment
import app.util.AppUtils
import app.util3.AppConstants
import app.util3.buildHeaders
import app.util3.getAndroidId
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.baseclasses.KRCSBaseApp
import com.renverel.krcs.models.api.DonationFormInfo_Cart
import com.renverel.krcs.models.api.PaymentInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale
import java.util.Stack

/**
 * selectedGateway, hostContext, setProgressVisibility, getStringSafe and showFragment are used
 * here but not declared in this class.
 */
class DonatePersonalDetailsFragment : PaymentFragment() {

    // Fields
    lateinit var edt_FirstName: EditText
    lateinit var edt_LastName: EditText
    lateinit var edt_Email: EditText
    lateinit var edt_MobileNumber: EditText
    lateinit var edt_Age: EditText
    lateinit var spnr_Gender: Spinner
    lateinit var contentScrollView: ScrollView
    lateinit var btn_Submit: Button

    /**
     * The lateinit view fields are assigned here, so any use of them before this method runs
     * throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_donate_personal_details, container, false)
        // The view lookups below go through myBaseFragmentView, so it is set before they run.
        myBaseFragmentView = view
        setupHeader(
            this,
            ToolbarConfig(
                showBurger = false,
                titleRes = R.string.personal_information,
                showLang = false,
                showBack = true,
                showCart = true
            )
        )
        edt_FirstName = myBaseFragmentView.findViewById<EditText>(R.id.edt_FirstName)
        edt_LastName = myBaseFragmentView.findViewById<EditText>(R.id.edt_LastName)
        edt_Email = myBaseFragmentView.findViewById<EditText>(R.id.edt_Email)
        edt_MobileNumber = myBaseFragmentView.findViewById<EditText>(R.id.edt_MobileNumber)
        edt_Age = myBaseFragmentView.findViewById<EditText>(R.id.edt_Age)
        spnr_Gender = myBaseFragmentView.findViewById<Spinner>(R.id.spnr_Gender)
        contentScrollView = myBaseFragmentView.findViewById<ScrollView>(R.id.scrvw_Content)
        btn_Submit = myBaseFragmentView.findViewById<Button>(R.id.btn_Submit)

        // Sum of the amounts of all items in the cart
        var total = KRCSBaseApp.cartData?.items?.map { it.amount.toDouble() }?.sum() ?: 0.0

        // A cart with amounts 5 and 2.5 gives a total of 7.5, and a null cart or item list gives
        // 0.0. Locale.US keeps the decimal separator a period whatever the device locale.
        btn_Submit.text = getString(
            R.string.proceed_to_payment_gateway,
            getString(R.string.kwd),
            AppUtils.formatNumber(total,Locale.US)
        )

        btn_Submit.setOnClickListener { onSubmitClicked(it) }

        bindViews()
        return myBaseFragmentView
    }

    /**
     * A failed validation shows its own message, and nothing is sent.
     */
    private fun onSubmitClicked(view: View) {
        if (validateInputs()) {
            submitDonationForm()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message shows at
     * a time. Required text fields are trimmed first, so input made only of whitespace counts as
     * empty.
     */
    private fun validateInputs(): Boolean {
        if (edt_FirstName.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(
                context,
                getString(R.string.first_name_is_required),
                edt_FirstName
            )
            return false
        } else if (edt_LastName.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(
                context,
                getString(R.string.last_name_is_required),
                edt_LastName
            )
            return false
        } else if (edt_Email.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(
                context,
                getString(R.string.email_is_required),
                edt_Email
            )
            return false
        } else if (!edt_Email.text?.toString().isNullOrEmpty() &&
            !Regex("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$")
                .matches(edt_Email.text.toString().lowercase(Locale.getDefault()))
        ) {
            // Unlike the empty-field checks, a malformed email is reported by toast rather than on
            // the field. The lowercased, untrimmed text is what must match the pattern.
            AppUtils.showToast(
                hostContext,
                getString(R.string.enter_valid_emailid)
            )
            return false
        } else if (edt_MobileNumber.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(
                context,
                getString(R.string.mobile_number_is_required),
                edt_MobileNumber
            )
            return false
        } else if (spnr_Gender.selectedItemPosition <= 0) {
            // Position 0 is treated as "nothing chosen", so only a selection at 1 or higher
            // passes.
            AppUtils.showToast(
                context,
                getString(R.string.select_gender)
            )
            return false
        } else if (edt_Age.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(
                context,
                getString(R.string.age_is_required),
                edt_Age
            )
            return false
        }
        return true
    }

    /**
     * The progress indicator is shown before the request and hidden again in the failure, 200 and
     * other-status branches.
     */
    private fun submitDonationForm() {
        setProgressVisibility(View.VISIBLE)

        val headers = buildHeaders(
            getAndroidId(
                hostContext
            )
        )

        // Validation has already rejected position 0, so 1 and 2 are the expected values here.
        val gender: AppConstants.Gender =when (spnr_Gender.selectedItemPosition) {
            1 -> AppConstants.Gender.Male
            2 -> AppConstants.Gender.Female
            else -> AppConstants.Gender.Male
        }
        // Field values are sent as typed, without the trimming used in validation. A null cart
        // sends an empty item list.
        ApiClient.api.DonationForm_Cart(
            headers,
            DonationFormInfo_Cart(
                firstName = edt_FirstName.text.toString(),
                lastName = edt_LastName.text.toString(),
                email = edt_Email.text.toString(),
                mobileNumber = edt_MobileNumber.text.toString(),
                age = edt_Age.text.toString(),
                gender = gender.value,
                methodType = selectedGateway.value,
                items = KRCSBaseApp.cartData?.items ?: ArrayList()
            )
        )
            .enqueue(object : Callback<PaymentInfo?> {

                // Cancels the call and passes the throwable to onDonationsError.
                override fun onFailure(call: Call<PaymentInfo?>, t: Throwable) {
                    setProgressVisibility(View.GONE)
                    call.cancel()
                    onDonationsError(t)
                }

                override fun onResponse(
                    call: Call<PaymentInfo?>,
                    response: Response<PaymentInfo?>
                ) {
                    // Only a 200 response is read for a body. Inside it, a body code of 1 means
                    // success, and any other code shows the server's description as a toast.
                    if (response.code() == 200) {
                        setProgressVisibility(View.GONE)
                        val donationForm: PaymentInfo? = response.body()
                        if (donationForm == null)
                            AppUtils.showToast(
                                hostContext,
                                getStringSafe(R.string.tryagain)
                            )
                        else if (donationForm.code == 1) {
                            // Before the result reaches the receipt screen, its paymentMethod is
                            // overwritten with the gateway chosen in this flow.
                            donationForm.paymentMethod = selectedGateway.value
                            val fragmentContainerActivity: FragmentContainerActivity =
                                activity as FragmentContainerActivity
                            var fragment: TransactionReceiptFragment
                            var args: Bundle
                            var backStack: Stack<BaseFragment>
                            // The receipt goes on the back stack of whichever tab is active, Home
                            // or Donate. On any other tab the callback returns without navigating,
                            // and the progress indicator is already hidden.
                            if (fragmentContainerActivity.currentTab === FragmentContainerActivity.Tab.Home) {
                                fragment = TransactionReceiptFragment().newInstance(donationForm)
                                // The non-null assertion depends on newInstance having set the
                                // fragment's arguments.
                                args = fragment.arguments!!
                                backStack = FragmentContainerActivity.homeStack()
                            } else if (fragmentContainerActivity.currentTab === FragmentContainerActivity.Tab.Donate) {
                                fragment = TransactionReceiptFragment().newInstance(donationForm)
                                args = fragment.arguments!!
                                backStack = FragmentContainerActivity.donateStack()
                            } else {
                                return
                            }
                            // showFragment is called on the outer fragment explicitly, because
                            // this block runs inside the anonymous Callback object.
                            this@DonatePersonalDetailsFragment.showFragment(
                                fragment, args,
                                backStack,
                                addToBackStack = true
                            )
                        } else AppUtils.showToast(
                            hostContext,
                            donationForm.description
                        )
                    } else if (response.code() == 401) setProgressVisibility(View.VISIBLE) else {
                        // Any status other than 200 or 401 shows a generic failure toast.
                        setProgressVisibility(View.GONE)
                        AppUtils.showToast(
                            hostContext,
                            getStringSafe(R.string.api_failed)
                        )
                    }
                }
            })
    }

}
