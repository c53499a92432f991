/*
 * Base fragment for donation and payment screens that holds the chosen payment method, loads the
 * donation list, drives the host activity's loading indicator, imports picked documents into app
 * storage and builds the shared header. hostActivity and hostContext are set in onCreate and
 * cleared in onDestroy, and the loader, string and file helpers all check them. bindViews and
 * setupHeader read myBaseFragmentView, so they must run after the layout exists. Subclasses get
 * results through the open hooks: onDonationsLoaded after a successful fetch and onAttachmentReady
 * after a picked file is saved and passes the size check.
 */
package app.donation

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.base.BaseFragment
import app.donate.CartListFragment
import app.fragments.HomeFragment
import app.res.ViewIds
import app.util.AppUtils
import app.util3.AppConstants
import app.util3.AppConstants.FileType
import app.util3.AppConstants.PaymentMethod
import app.util3.AppConstants.RequestCode
import app.util3.saveFile
import app.util3.validateFileSize
import com.google.firebase.analytics.FirebaseAnalytics
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.baseclasses.KRCSBaseApp
import com.renverel.krcs.models.ImageData
import com.renverel.krcs.models.api.DonationsInfo
import com.renverel.krcs.models.api.Model
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class PaymentFragment : BaseFragment() {
    private val titleKey = "TITLE"
    private val donateListKey = "DONATE_LIST"
    private val paymentKey = "PAYMENT"
    private val htmlHead = "<html dir=\"rtl\"><head><link href='file:///android_asset/fonts/style.css' rel='stylesheet' type='text/css' /></head>"

    private lateinit var analytics: FirebaseAnalytics
    private var donations: ArrayList<out Model> = arrayListOf()

    private lateinit var paymentGateway: RadioGroup
    private lateinit var visaRadio: RadioButton
    private lateinit var visaImage: ImageView
    private lateinit var masterRadio: RadioButton
    private lateinit var masterImage: ImageView
    private lateinit var knetRadio: RadioButton
    private lateinit var knetImage: ImageView
    /**
     * The JvmName keeps the property's generated getter from clashing on the JVM with the explicit
     * getSelectedGateway() below. KNET stays selected until the user taps another gateway.
     */
    @get:JvmName("gateway") protected var selectedGateway: PaymentMethod = PaymentMethod.KNET

    protected lateinit var btnLeft: Button
    protected lateinit var screenNameText: TextView
    protected lateinit var btnLang: Button

    /**
     * Records the last value passed to setProgressVisibility, even when the host activity could
     * not be updated.
     */
    private var loadingVisibility: Int = View.GONE
    private var defaultVisibility: Int = View.GONE

    /**
     * Default hooks forward to onImageAttached and onDataLoaded; subclasses override them to
     * receive a saved attachment or the fetched list.
     */
    open fun onAttachmentReady(attachment: ImageData) { onImageAttached(attachment) }
    open fun onContentReady() {}
    open fun onDonationsLoaded(donations :ArrayList<out Model>){ onDataLoaded(donations) }

    protected fun getTitleKey(): String {
        return titleKey
    }

    fun getDonateListKey(): String {
        return donateListKey
    }

    fun getPaymentKey(): String {
        return paymentKey
    }

    protected fun getSelectedGateway(): PaymentMethod {
        return selectedGateway
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity
        hostContext = context

        analytics = FirebaseAnalytics.getInstance(context!!)
    }

    /**
     * Refreshes the cart icon each time the screen is shown, full when the cart has one or more
     * items and empty otherwise. Any exception, such as a missing view or a missing btn_Cart, is
     * swallowed so that showing the fragment still reaches the base call.
     */
    override fun onFragmentShown(): Boolean {
        try {
            var cartSize = 0
            KRCSBaseApp.getCartData()?.items?.let {
                cartSize = it.size
            }
            if (cartSize > 0) {
                view!!.findViewById<Button>(ViewIds.btn_Cart).apply {
                    setBackgroundResource(R.drawable.ic_icon_cart_full)
                }
            } else {
                view!!.findViewById<Button>(ViewIds.btn_Cart).apply {
                    setBackgroundResource(R.drawable.ic_cart_empty)
                }
            }
        } catch (ex: Exception) {

        }
        return super.onFragmentShown()
    }

    /**
     * Returns an empty string rather than throwing when the fragment has no context, when
     * hostContext was cleared by onDestroy, or when getString fails.
     */
    fun getStringSafe(res: Int): String {
        return try {
            if (hostContext == null || context == null) {
                ""
            } else getString(res)
        } catch (ex: Exception) {
            ex.toString()
            ""
        }
    }

    fun getHtmlHead(): String {
        // When no language is set, the nullable equals gives false, so the English head is used.
        val language: Boolean = KRCSBaseApp.getLanguage()?.code.equals("ar")
        // The Arabic head links stylear.css and opens a right-to-left body tag. The other head
        // links style.css and leaves the body tag to the caller.
        if (language) {
            return "<html><head><link href='file:///android_asset/fonts/stylear.css' rel='stylesheet' type='text/css' /></head><body dir='rtl'>"
        } else
            return "<html><head><link href='file:///android_asset/fonts/style.css' rel='stylesheet' type='text/css' /></head>"
    }

    override fun onDestroy() {
        // Once these are cleared, getStringSafe returns empty strings and setProgressVisibility
        // stops reaching the activity.
        hostActivity = null
        hostContext = null
        super.onDestroy()
        System.gc()
    }

    fun loadDonations() {
        // The loader is shown before the request and hidden again in each branch except 401.
        setProgressVisibility(View.VISIBLE)
        val request = ApiClient.service.getDonations()
        request.enqueue(object : Callback<ArrayList<DonationsInfo>> {
            override fun onResponse(
                call: Call<ArrayList<DonationsInfo>>,
                response: Response<ArrayList<DonationsInfo>>
            ) {
                if (response.code() == 200) {
                    if (response.body() != null)
                        // A null body keeps the previous list, so an earlier non-empty result is
                        // passed to the hook again.
                        donations = response.body() as ArrayList<out Model>
                    // An empty list does not call onDonationsLoaded; the loader is still hidden.
                    if (!donations.isEmpty()) {
                        onDonationsLoaded(donations)
                    }
                    setProgressVisibility(View.GONE)
                } else if (response.code() == 401) {
                    setProgressVisibility(View.VISIBLE)
                } else {
                    setProgressVisibility(View.GONE)
                    AppUtils.showToast(hostContext, getStringSafe(R.string.api_failed))
                }
            }

            // Network or parsing failures hide the loader and pass the throwable to the base
            // handleError.
            override fun onFailure(call: Call<ArrayList<DonationsInfo>>, t: Throwable) {
                setProgressVisibility(View.GONE)
                call.cancel()
                onDonationsError(t);
            }
        })
    }

    fun onDonationsError(t: Throwable) {
        handleError(t)

    }

    fun setProgressVisibility(visibile: Int) {
        try {
            // The cast assumes the host is a FragmentContainerActivity; if the cast fails, the
            // exception is swallowed. The activity is only told when its current visibility
            // differs from the requested one.
            if (hostActivity != null) {
                val containerActivity = hostActivity as FragmentContainerActivity?
                if (containerActivity!!.loadingVisibility != visibile) {
                    containerActivity.setLoadingVisibility(visibile)
                }
            }
        } catch (ez: Exception) {
        }
        loadingVisibility = visibile
    }

    /**
     * Requires a layout containing the three radio buttons and their images. Tapping an image
     * checks its radio, which also fires the group listener, and sets the gateway directly as
     * well, so both paths agree.
     */
    fun bindViews() {
        paymentGateway = myBaseFragmentView.findViewById(R.id.rdblist_PaymentGateway)
        knetRadio = myBaseFragmentView.findViewById(R.id.rdb_Knet)
        knetImage = myBaseFragmentView.findViewById(R.id.img_Knet)
        masterRadio = myBaseFragmentView.findViewById(R.id.rdb_Master)
        masterImage = myBaseFragmentView.findViewById(R.id.img_Master)
        visaRadio = myBaseFragmentView.findViewById(R.id.rdb_Visa)
        visaImage = myBaseFragmentView.findViewById(R.id.img_Visa)

        paymentGateway.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rdb_Knet -> selectedGateway = PaymentMethod.KNET
                R.id.rdb_Master -> selectedGateway = PaymentMethod.MasterCard
                R.id.rdb_Visa -> selectedGateway = PaymentMethod.VISA
            }
        }

        knetImage.setOnClickListener {
            knetRadio.isChecked = true
            selectedGateway = PaymentMethod.KNET
        }

        masterImage.setOnClickListener {
            masterRadio.isChecked = true
            selectedGateway = PaymentMethod.MasterCard
        }

        visaImage.setOnClickListener {
            visaRadio.isChecked = true
            selectedGateway = PaymentMethod.VISA
        }
    }

    // Read file data and copy to file.
    fun onDocumentPicked(requestCode: Int, data: Intent?) {
        // Only results for RequestCode.DOCUMENT that carry an intent are handled; everything else
        // is ignored.
        if (requestCode == RequestCode.DOCUMENT.code && data != null) {
            try {
                if (data.data != null) {
                    val uri = data.data

                    if (uri != null) {
                        val scheme = uri.scheme
                        var displayName = ""
                        // The stream is opened before the name lookup and is closed by use below.
                        // If it is null, nothing further happens and no toast is shown.
                        val iStream = hostContext?.contentResolver?.openInputStream(uri)
                        val mimeType = hostActivity?.contentResolver?.getType(uri)
                        val filePath = uri.toString()
                        val file = File(filePath)
                        // Content URIs get their name from the provider's DISPLAY_NAME column, and
                        // file URIs from the path. Any other scheme leaves displayName empty.
                        if (scheme.equals("content")) {
                            var cursor: Cursor? = null
                            try {
                                cursor = hostActivity?.contentResolver?.query(
                                    uri,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                                if (cursor != null && cursor.moveToFirst()) {
                                    displayName =
                                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                }
                            } finally {
                                cursor?.close()
                            }

                        } else if (scheme.equals("file")) {
                            displayName = file.getName()
                        }
                        iStream?.use {
                            val bytes = readAllBytes(it)

                            bytes?.let { it1 ->
                                val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                                val date = sdf.format(Date())
                                // The extension is the text after the last dot of the display
                                // name: "scan.v2.pdf" gives "pdf". A name with no dot is used
                                // whole as the extension.
                                val photoName =
                                    ("KRCS" + "_" + date.substring(
                                        0,
                                        15
                                    ) + "." + displayName.split(
                                        "."
                                    ).last())
                                saveFile(photoName, it1, AppConstants.storage.directory)

                                val fileType: FileType
                                // MIME prefixes choose the size rule: image/ gives Image, video/
                                // gives Video, and anything else, including an unknown type, gives
                                // File.
                                if (mimeType?.startsWith("image/") == true) {
                                    fileType = FileType.Image
                                } else if (mimeType?.startsWith("video/") == true) {
                                    fileType = FileType.Video
                                } else
                                    fileType = FileType.File


                                // The size is checked on the copy already written to storage. Only
                                // a passing file reaches onAttachmentReady, with its full path and
                                // bare name.
                                if (validateFileSize(
                                        AppConstants.storage.directory + photoName,
                                        AppConstants.storage.directory,
                                        fileType,
                                        hostContext
                                    ).status
                                )
                                    onAttachmentReady(ImageData(AppConstants.storage.directory + photoName, photoName))
                                else
                                    AppUtils.showToast(
                                        hostContext,
                                        getString(R.string.file_size_validation_message)
                                    )
                            } ?: AppUtils.showToast(hostContext, getString(R.string.invalid_file))
                        }
                    }
                }
            } catch (io: IOException) {
                AppUtils.showToast(hostContext, getString(R.string.invalid_file))
            }
        }
    }

    protected fun setupHeader(fragment: PaymentFragment, headerSettings: ToolbarConfig) {
        btnLeft = myBaseFragmentView.findViewById(R.id.btn_Left)
        screenNameText = myBaseFragmentView.findViewById(R.id.txt_ScreenName)
        btnLang = myBaseFragmentView.findViewById(R.id.btn_Lang)
        val btnCart = myBaseFragmentView.findViewById<Button>(R.id.btn_Cart)

        screenNameText.setText(getStringSafe(headerSettings.titleRes))

        // Burger takes precedence over back; with neither flag set, the left button is hidden.
        if (headerSettings.showBurger) {
            btnLeft.setText(getStringSafe(R.string.burger))
            btnLeft.setOnClickListener(View.OnClickListener { (hostActivity as FragmentContainerActivity).drawerLayout.openDrawer(Gravity.START) })
        } else if (headerSettings.showBack) {
            btnLeft.setText(getStringSafe(R.string.arrow))
            btnLeft.setOnClickListener(View.OnClickListener { goBack() })
        } else {
            btnLeft.setVisibility(View.GONE)
        }

        btnLang.setVisibility(if (headerSettings.showLang) View.VISIBLE else View.GONE)
        btnLang.setOnClickListener(View.OnClickListener {
            setProgressVisibility(View.VISIBLE)
            // Switches to Arabic only when a language is known and is not Arabic. An unknown or
            // Arabic language switches to English.
            AppUtils.setLanguage(hostContext!!, if (KRCSBaseApp.getLanguage()?.code?.equals("ar") == false) "ar" else "en")
            // Auto-scroll on a HomeFragment at the top of homeStack is stopped before the
            // container activity is restarted and the current one finished.
            val currentScreen = FragmentContainerActivity.homeStack.peek()
            if (currentScreen is HomeFragment) {
                currentScreen.stopAutoScroll()
            }
            startActivity(Intent(hostContext, FragmentContainerActivity::class.java))
            hostActivity?.finish()
        })
        if (headerSettings.showCart) {
            var cartSize = 0
            KRCSBaseApp.getCartData()?.items?.let {
                cartSize = it.size
            }
            if (cartSize > 0)
                btnCart.setBackgroundResource(R.drawable.ic_icon_cart_full)
            else
                btnCart.setBackgroundResource(R.drawable.ic_cart_empty)
            btnCart.setOnClickListener(View.OnClickListener {
                val cartListFragment = CartListFragment().withEmptyArguments()
                // The cart is pushed onto the stack of the current tab, homeStack for Home and
                // donateStack otherwise. A tap is ignored when a CartListFragment is already on
                // top, which prevents stacking duplicates.
                if ((hostActivity as FragmentContainerActivity).currentTab === FragmentContainerActivity.Tab.Home) {
                    if (FragmentContainerActivity.homeStack.peek() is CartListFragment) return@OnClickListener
                    showFragment(cartListFragment, cartListFragment.arguments!!,
                        FragmentContainerActivity.homeStack, true)
                } else {
                    if (FragmentContainerActivity.donateStack.peek() is CartListFragment) return@OnClickListener
                    showFragment(cartListFragment, cartListFragment.arguments!!,
                        FragmentContainerActivity.donateStack, true)
                }
            })
        } else {
            btnCart.setVisibility(View.GONE)
        }
    }

    // The same members under the names the screens call them by.
    fun titleKey() = getTitleKey()
    fun itemsKey() = getDonateListKey()
    fun paymentKey() = getPaymentKey()
    fun selectedPaymentMethod() = getSelectedGateway()
    fun getLocalizedString(res: Int) = getStringSafe(res)
    fun localizedString(res: Int) = getStringSafe(res)
    fun getResString(res: Int) = getStringSafe(res)
    fun getStringById(res: Int) = getStringSafe(res)
    fun getStringResource(res: Int) = getStringSafe(res)
    fun safeString(res: Int) = getStringSafe(res)
    fun setLoaderVisibility(visibility: Int) = setProgressVisibility(visibility)
    fun setLoadingVisibility(visibility: Int) = setProgressVisibility(visibility)
    fun getHtmlHeader() = getHtmlHead()
    fun htmlHeader() = getHtmlHead()
    /**
     * screenNameText is lateinit, so these getters throw until setupHeader has run.
     */
    fun getTitleTextView() = screenNameText
    fun titleTextView() = screenNameText
    fun getTitleView() = screenNameText
    fun handleDocumentResult(requestCode: Int, data: Intent?) = onDocumentPicked(requestCode, data)
    protected fun setupToolbar(fragment: PaymentFragment, config: ToolbarConfig) = setupHeader(fragment, config)
    protected fun setToolbar(fragment: PaymentFragment, config: ToolbarConfig) = setupHeader(fragment, config)
    protected fun applyToolbarConfig(fragment: PaymentFragment, config: ToolbarConfig) = setupHeader(fragment, config)
    protected fun configureToolbar(fragment: PaymentFragment, config: ToolbarConfig) = setupHeader(fragment, config)
    /**
     * Passes this fragment as the fragment argument.
     */
    protected fun setToolbarView(toolbarConfig: ToolbarConfig) = setupHeader(this, toolbarConfig)
    /**
     * Narrows the base result to PaymentFragment so callers can chain without casting.
     */
    override fun withEmptyArguments(): PaymentFragment = super.withEmptyArguments() as PaymentFragment

    /**
     * Copies the stream in chunks of up to 1024 bytes. A 2500-byte stream may arrive as 1024, 1024
     * and 452 before read returns -1. Returns null on OutOfMemoryError or any other exception,
     * which onDocumentPicked reports as an invalid file.
     */
    fun readAllBytes(inputStream: InputStream): ByteArray? {
        try {
            val buffer = ByteArrayOutputStream()
            val data = ByteArray(1024)
            var nRead: Int
            while (inputStream.read(data).also { nRead = it } != -1) {
                buffer.write(data, 0, nRead)
            }
            return buffer.toByteArray()
        } catch (err: OutOfMemoryError) {

        } catch (e: Exception) {
            e.toString()
        }
        return null
    }
}
