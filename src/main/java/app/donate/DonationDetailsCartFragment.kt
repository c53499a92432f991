/*
 * Shows one donation item's details, lets the user pick an amount and donation type, and adds the
 * choice to the shared cart held by KRCSBaseApp.appManager before opening the cart list.
 * newInstance puts the Genre in the arguments and sets the classification flag. onCreateView then
 * binds the views, reads that Genre and starts loadDonationDetails. A successful response fills
 * donateGenre, which addToCart needs, and shows the target progress. Preset buttons write into
 * otherAmountField and lock it through selectAmountButton, "Other" unlocks it, and submit
 * validates before adding.
 */
package app.donate

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.baseclasses.KRCSBaseApp
import com.renverel.krcs.models.api.DonationForm_Cart
import com.renverel.krcs.models.api.DonationsGenre
import com.renverel.krcs.models.api.Genre
import app.donation.PaymentFragment
import app.base.BaseFragment
import app.donation.ApiClient
import app.donation.ToolbarConfig
import app.util.AppUtils
import app.util3.AppConstants.Classification
import app.util3.AppConstants.DonationType
import app.util3.DecimalInputFilter
import java.util.Locale
import java.util.Stack
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("ValidFragment")
class DonationDetailsCartFragment : PaymentFragment() {

    /**
     * Item passed in through the arguments; its id keys both the details request and the duplicate
     * check against the cart.
     */
    lateinit var genre: Genre
    /**
     * Set only by a successful details response; addToCart checks isInitialized before using it,
     * and its id and titles are what go into the cart entry.
     */
    lateinit var donateGenre: DonationsGenre
    /**
     * Set by newInstance before the view exists and applied in onCreateView; a successful load
     * later replaces the group's visibility with the server's isVisible flag.
     */
    private var showClassification: Boolean = false

    lateinit var itemImage: ImageView
    private lateinit var messageText: TextView
    private lateinit var titleText: TextView
    private lateinit var donateKd1Button: Button
    private lateinit var donateKd10Button: Button
    private lateinit var donateKd25Button: Button
    private lateinit var donateKd50Button: Button
    private lateinit var donateKd100Button: Button
    private lateinit var donateKd200Button: Button
    private lateinit var donateKd500Button: Button
    private lateinit var donateKd1000Button: Button
    private lateinit var donateKdOtherButton: Button
    /**
     * Holds the amount for every choice: preset buttons write into it and disable it, and only
     * "Other" clears and re-enables it.
     */
    private lateinit var otherAmountField: EditText
    private lateinit var donationTypeGroup: RadioGroup
    private lateinit var zakatRadio: RadioButton
    private lateinit var generalRadio: RadioButton
    /**
     * Its visibility, not its checked button alone, decides whether addToCart records a
     * classification.
     */
    lateinit var classificationGroup: RadioGroup
    private lateinit var nationalRadio: RadioButton
    private lateinit var internationalRadio: RadioButton
    private lateinit var contentScrollView: ScrollView
    lateinit var submitButton: Button

    @SuppressLint("StringFormatInvalid")
    private fun validateAmount(): Boolean {
        if (otherAmountField.text.toString().trim().isEmpty()) {
            AppUtils.showFieldError(context, getString(R.string.enter_amount_in_kd),
                otherAmountField)
            return false
        }
        return true
    }

    /**
     * Each preset handler writes its fixed amount as text, e.g. "25", then highlights its own
     * button and locks the field.
     */
    private fun onAmount1Clicked(view: View) {
        otherAmountField.setText("1")
        selectAmountButton(donateKd1Button)
    }

    private fun onAmount10Clicked(view: View) {
        otherAmountField.setText("10")
        selectAmountButton(donateKd10Button)
    }

    private fun onAmount25Clicked(view: View) {
        otherAmountField.setText("25")
        selectAmountButton(donateKd25Button)
    }

    private fun onAmount50Clicked(view: View) {
        otherAmountField.setText("50")
        selectAmountButton(donateKd50Button)
    }

    private fun onAmount100Clicked(view: View) {
        otherAmountField.setText("100")
        selectAmountButton(donateKd100Button)
    }

    private fun onAmount200Clicked(view: View) {
        otherAmountField.setText("200")
        selectAmountButton(donateKd200Button)
    }

    private fun onAmount500Clicked(view: View) {
        otherAmountField.setText("500")
        selectAmountButton(donateKd500Button)
    }

    private fun onAmount1000Clicked(view: View) {
        otherAmountField.setText("1000")
        selectAmountButton(donateKd1000Button)
    }

    /**
     * The field is enabled after selectAmountButton because that call always disables it;
     * reversing the order would leave "Other" unusable.
     */
    private fun onAmountOtherClicked(view: View) {
        otherAmountField.setText("")
        selectAmountButton(donateKdOtherButton)
        otherAmountField.isEnabled = true
    }

    /**
     * Submit adds to the cart only when the amount field is not blank.
     */
    private fun onSubmitClicked(view: View) {
        if (validateAmount()) {
            addToCart()
        }
    }

    private fun addToCart() {
        // Without the loaded details there is nothing to add; the load's failure is shown again.
        if (!::donateGenre.isInitialized) {
            AppUtils.showToast(context, getString(R.string.api_failed))
            return
        }
        if (validateAmount()) {
            // Any checked id other than rdb_General, including no selection, counts as Zakat.
            val donationType = if (donationTypeGroup.checkedRadioButtonId == R.id.rdb_General)
                DonationType.General else DonationType.Zakat
            // A hidden group always gives None; a visible group with neither National nor
            // International checked also gives None.
            val classification =
                if (classificationGroup.visibility == View.VISIBLE)
                    when (classificationGroup.checkedRadioButtonId) {
                        R.id.rdb_National -> Classification.National
                        R.id.rdb_International -> Classification.International
                        else -> Classification.None
                    }
                else Classification.None
            // An entry counts as a duplicate when it has the same item id and the same donation
            // type, so one item can sit in the cart once as General and once as Zakat, whatever
            // the amount or classification.
            val existingItems = KRCSBaseApp.appManager?.items?.filter {
                it.donationId == genre.id && it.donationType == donationType.value
            }
            if ((existingItems ?: ArrayList()).isEmpty()) {
                // The entry is added to a copy of the shared list, the shared list is cleared, and
                // the copy is then assigned back as the new list.
                val items = KRCSBaseApp.appManager?.items?.clone() as ArrayList<DonationForm_Cart>
                KRCSBaseApp.appManager?.items?.clear()
                // Special comments are read from the view at the moment of adding, so later edits
                // do not change the stored entry.
                val specialComments: String = requireView().findViewById<EditText>(R.id.edt_Specail_Comments).text.toString()
                // The amount is stored as the field's text as typed, e.g. "12.5", not as a number.
                items.add(DonationForm_Cart(donateGenre.id,
                    otherAmountField.text.toString(),
                    donationType.value,
                    classification.value,
                    donateGenre.title, donateGenre.titleAr,specialComments))

                KRCSBaseApp.appManager?.items = items
                val fragment: BaseFragment
                val args: Bundle
                val stack: Stack<BaseFragment>
                // The cart list opens on the current tab's own stack. On any other tab the method
                // returns with the entry already added, so the cart changes but no screen opens.
                when ((hostActivity as FragmentContainerActivity).currentTab) {
                    FragmentContainerActivity.Tab.Home -> {
                        fragment = CartListFragment().withEmptyArguments()
                        args = fragment.arguments!!
                        stack = FragmentContainerActivity.homeStack()
                    }

                    FragmentContainerActivity.Tab.Donate -> {
                        fragment = CartListFragment().withEmptyArguments()
                        args = fragment.arguments!!
                        stack = FragmentContainerActivity.donateStack()
                    }

                    else -> {
                        return
                    }
                }
                showFragment(fragment, args, stack,
                    true)
            } else {
                AppUtils.showToast(context,
                    getString(R.string.itemAlreadyExist))
            }
        }
    }

    private fun showGenre(genre: Genre) {
        // The same banner is used as placeholder and as error image, so the slot shows it while
        // loading and when the image fails.
        val options = RequestOptions()
            .placeholder(R.drawable.banner1)
            .centerCrop()
            .error(R.drawable.banner1)
        Glide.with(this).load(genre.image).apply(options).into(itemImage)
        titleText.text = genre.title
        messageText.text = genre.description
    }

    /**
     * Hides the loading indicator on every outcome. The request path is the item id appended to a
     * fixed segment, e.g. id "7" gives "GetDonationsDetails_Cart/7". Transport failures go to
     * handleError, while bad responses only show a toast.
     */
    protected fun loadDonationDetails(id: String) {
        setLoadingVisibility(View.VISIBLE)
        ApiClient.getService()
            .getDonationDetails("GetDonationsDetails_Cart/" + id)
            .enqueue(object : Callback<DonationsGenre> {
                override fun onFailure(call: Call<DonationsGenre>, t: Throwable) {
                    setLoadingVisibility(View.GONE)
                    call.cancel()
                    handleError(t)
                }

                override fun onResponse(call: Call<DonationsGenre>,
                    response: Response<DonationsGenre>) {
                    // The user may have left the screen before its details came.
                    if (!isAdded) return
                    // Only a 200 response with a body is applied. Any other response leaves
                    // donateGenre unset, hides the loading indicator and reports the failure.
                    if (response.code() == 200 && response.body() != null) {
                        donateGenre = response.body()!!

                        // The server's flag takes over from the visibility set from
                        // showClassification in onCreateView.
                        if (donateGenre.isVisible) classificationGroup.visibility =
                            View.VISIBLE
                        else classificationGroup.visibility = View.GONE

                        if (donateGenre.showTarget == true) {
                            requireView().findViewById<LinearLayout>(R.id.ll_TargetInfo).visibility =
                                View.VISIBLE
                            // The target is formatted with Locale.US, so digits and separators do
                            // not follow the device language.
                            val target = donateGenre.targetInfo.targetAmount

                            requireView().findViewById<TextView>(R.id.txt_RequiredTargetAmount).text = getString(R.string.amount_format ,
                                    getString(R.string.kwd),
                                    AppUtils.formatNumber(target,
                                        Locale.US))

                            // The share is truncated by toInt before use, so the progress bar and
                            // the percent label always show the same whole number.
                            val result =
                                (donateGenre.targetInfo.targetAchieved / donateGenre.targetInfo.targetAmount) * 100

                            requireView().findViewById<ProgressBar>(R.id.pb_TargetAchieved).progress = result.toInt()
                            requireView().findViewById<TextView>(R.id.txt_AcheievedAmount).text = result.toInt().toString() + "%"

                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_TargetInfo).visibility =
                                View.GONE
                        }

                        // Image, title and description come from the loaded details; nothing from
                        // the argument Genre is displayed before this.
                        showGenre(donateGenre)

                        setLoadingVisibility(View.GONE)
                    } else {
                        setLoadingVisibility(View.GONE)
                        AppUtils.showToast(context, getString(R.string.api_failed))
                    }
                }
            })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // myBaseFragmentView is kept because selectAmountButton uses its window token to hide the
        // keyboard.
        val view = inflater.inflate(R.layout.fragment_donate_details_cart, container, false)
        myBaseFragmentView = view
        setupToolbar(this,
            ToolbarConfig(false,
                R.string.title_donate, false, true, true))
        itemImage = myBaseFragmentView.findViewById(R.id.img_Item)
        messageText = myBaseFragmentView.findViewById(R.id.txt_DonationMessage)
        titleText = myBaseFragmentView.findViewById(R.id.txt_DonationTitle)
        donateKd1Button = myBaseFragmentView.findViewById(R.id.btn_DonateKD1)
        donateKd10Button = myBaseFragmentView.findViewById(R.id.btn_DonateKD10)
        donateKd25Button = myBaseFragmentView.findViewById(R.id.btn_DonateKD25)
        donateKd50Button = myBaseFragmentView.findViewById(R.id.btn_DonateKD50)
        donateKd100Button = myBaseFragmentView.findViewById(R.id.btn_DonateKD100)
        donateKd200Button = myBaseFragmentView.findViewById(R.id.btn_DonateKD200)
        donateKd500Button = myBaseFragmentView.findViewById(R.id.btn_DonateKD500)
        donateKd1000Button = myBaseFragmentView.findViewById(R.id.btn_DonateKD1000)
        donateKdOtherButton = myBaseFragmentView.findViewById(R.id.btn_DonateKDOther)
        otherAmountField = myBaseFragmentView.findViewById(R.id.edt_OtherAmount)
        donationTypeGroup = myBaseFragmentView.findViewById(R.id.rdgrp_DonationType)
        zakatRadio = myBaseFragmentView.findViewById(R.id.rdb_Zakat)
        generalRadio = myBaseFragmentView.findViewById(R.id.rdb_General)
        classificationGroup =
            myBaseFragmentView.findViewById(R.id.rdgrp_DonationClassification)
        nationalRadio = myBaseFragmentView.findViewById(R.id.rdb_National)
        internationalRadio = myBaseFragmentView.findViewById(R.id.rdb_International)
        contentScrollView = myBaseFragmentView.findViewById(R.id.scrvw_Content)

        // Initial visibility comes from newInstance until the details response overrides it.
        classificationGroup.visibility = if (showClassification) View.VISIBLE else View.GONE

        donateKd1Button.setOnClickListener { onAmount1Clicked(it) }
        donateKd10Button.setOnClickListener { onAmount10Clicked(it) }
        donateKd25Button.setOnClickListener { onAmount25Clicked(it) }
        donateKd50Button.setOnClickListener { onAmount50Clicked(it) }
        donateKd100Button.setOnClickListener { onAmount100Clicked(it) }
        donateKd200Button.setOnClickListener { onAmount200Clicked(it) }
        donateKd500Button.setOnClickListener { onAmount500Clicked(it) }
        donateKd1000Button.setOnClickListener { onAmount1000Clicked(it) }
        donateKdOtherButton.setOnClickListener { onAmountOtherClicked(it) }

        submitButton = myBaseFragmentView.findViewById(R.id.btn_Submit)
        submitButton.setOnClickListener { onSubmitClicked(it) }

        // The arguments must carry a Genre under donateKey, otherwise this throws, so newInstance
        // has to be called before the fragment is shown.
        genre = arguments?.getParcelable(donateKey())!!
        // The details request runs each time the view is created, including when the fragment's
        // view is recreated from the back stack.
        loadDonationDetails(genre.id)
        // Limits what can be typed into the amount field through DecimalInputFilter with the
        // arguments 10 and 3.
        otherAmountField.filters = arrayOf<InputFilter>(DecimalInputFilter(10, 3))

        return myBaseFragmentView
    }



    /**
     * Configures this existing instance and returns it rather than creating a new one. The title
     * goes into the bundle under titleKey, but the classification flag is set on the field, not
     * stored in the arguments.
     */
    fun newInstance(donate: Genre, title: String,
        isClassificationVisible: Boolean): DonationDetailsCartFragment {
        arguments = Bundle().apply {
            putParcelable(donateKey(), donate)
            putString(titleKey(), title)
            showClassification = isClassificationVisible
        }
        return this@DonationDetailsCartFragment
    }

    /**
     * Locks the amount field, scrolls it into view, hides the keyboard, resets all nine amount
     * buttons to the blue background and then highlights the given one.
     */
    fun selectAmountButton(view: View) {

        try {
            otherAmountField.isEnabled = false
            contentScrollView.smoothScrollTo(0, otherAmountField.top)
            val imm: InputMethodManager? = hostContext?.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(myBaseFragmentView.windowToken, 0)

            donateKd1Button.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)
            donateKd10Button.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)
            donateKd25Button.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)
            donateKd50Button.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)
            donateKd100Button.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)
            donateKd200Button.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)
            donateKd500Button.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)
            donateKd1000Button.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)
            donateKdOtherButton.background =
                ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_blue_bg)

            // The highlight is applied after the reset so the chosen button keeps it.
            view.background = ContextCompat.getDrawable(hostContext!!, R.drawable.krcs_button_bg)
        } catch (ex: Exception) {

        }


    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
