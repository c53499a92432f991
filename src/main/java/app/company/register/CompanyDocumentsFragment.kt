/*
 * Collects four company documents from the gallery, a document picker or the camera, and posts
 * them with the registration details held in CompanyRegistrationFragment.companyHolder as one
 * multipart form. A click on a slot's label or button records the slot in selectedDocType, passes
 * the permission checks and opens a picker dialog. The picked result returns through
 * onActivityResult or onImageAttached and reaches applySelectedFile, which fills the slot named by
 * selectedDocType. Gallery and camera images over 2048 KB are passed to validateFileSize for a
 * smaller copy first. Submit runs validateDocuments and then submitApplication, which reads an XML
 * Result element, opens a ReceiptFragment on the main thread, deletes the storage directory and
 * clears every attached flag.
 */
package app.company.register

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import app.base.AppSettings
import app.donation.PaymentFragment
import app.receipt.ReceiptFragment
import app.util.AppUtils
import app.util.ErrorStore
import app.util3.AppConstants
import app.util3.AppConstants.FileType as FileKind
import app.util3.AppConstants.RequestCode
import app.util3.createImageFile
import app.util3.getAndroidId
import app.util3.getChildText
import app.util3.getMimeType
import app.util3.validateFileSize

import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.baseclasses.KRCSBaseApp
import com.renverel.krcs.models.FileSizeValidationStatus
import com.renverel.krcs.models.ImageData
import com.renverel.krcs.models.api.ReceiptInfo

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory

import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

/**
 * Builds on PaymentFragment and uses its myBaseFragmentView, setLoadingVisibility, handleError,
 * openFragment, handleDocumentResult and onImageAttached.
 */
class CompanyDocumentsFragment : PaymentFragment() {

    lateinit var personalInfoText: TextView
    /**
     * Each document slot pairs a TextView, which shows the attached file's name, with a Button;
     * both run the same handler for that slot.
     */
    lateinit var txt_RegDoc: TextView
    lateinit var btn_RegDoc: Button

    lateinit var txt_AuthDoc: TextView
    lateinit var btn_AuthDoc: Button

    lateinit var txt_LicneseDoc: TextView
    lateinit var btn_LicneseDoc: Button

    lateinit var txt_CivilIdDoc: TextView
    lateinit var btn_CivilIdDoc: Button

    lateinit var btn_Submit: Button

    /**
     * Each flag is set only in applySelectedFile, together with its lateinit File, and cleared
     * when the files are deleted after a response. validateDocuments checks these flags, so
     * submitApplication never reads a File that has not been assigned or is gone.
     */
    private var regDocAttached: Boolean = false
    private var authDocAttached: Boolean = false
    private var licenseDocAttached: Boolean = false
    private var civilIdAttached: Boolean = false

    /**
     * Set just before the camera intent starts, so the CAMERA branch of onActivityResult can find
     * the file the camera wrote through EXTRA_OUTPUT. If it is still null when a camera result
     * arrives, File(cameraPhotoPath) throws, and the catch there ends in the try-again toast.
     */
    private var cameraPhotoPath: String? = null

    /**
     * Each may point at a copy written by saveBitmapToFile, a smaller copy from validateFileSize,
     * the camera's output file or the path reported to onImageAttached.
     */
    lateinit var CommercialDocument: File
    lateinit var AuthorizedDocument: File
    lateinit var LicenseDocument: File
    lateinit var CivilIdDocument: File

    private var regDocName: String = ""
    private var authDocName: String = ""
    private var licenseDocName: String = ""
    private var civilIdDocName: String = ""
    private var Vat: String = ""

    /**
     * None is the starting value; a file that arrives while the slot is None is not stored, and
     * the try-again toast is shown instead.
     */
    enum class DocumentType {
        RegDoc,
        AuthDoc,
        LicenceDoc,
        CivilId,
        None
    }

    /**
     * Never reset after a file is applied, so a later result still goes into the slot chosen last.
     */
    private var selectedDocType: DocumentType = DocumentType.None


    /**
     * Sets an empty Bundle as arguments and returns this same instance rather than a new one, so
     * callers construct the fragment first, as in CompanyDocumentsFragment().newInstance().
     */
    fun newInstance(): CompanyDocumentsFragment {
        val args = Bundle()
        arguments = args
        return this
    }

    /**
     * Picking again for a slot that is already filled overwrites that slot's File and label; the
     * flag simply stays true.
     */
    private fun applySelectedFile(file: File) {
        when (selectedDocType) {
            DocumentType.RegDoc -> {
                txt_RegDoc.text = file.name
                regDocAttached = true
                CommercialDocument = file
            }

            DocumentType.AuthDoc -> {
                txt_AuthDoc.text = file.name
                authDocAttached = true
                AuthorizedDocument = file
            }

            DocumentType.LicenceDoc -> {
                txt_LicneseDoc.text = file.name
                licenseDocAttached = true
                LicenseDocument = file
            }

            DocumentType.CivilId -> {
                txt_CivilIdDoc.text = file.name
                civilIdAttached = true
                CivilIdDocument = file
            }

            else -> {
                AppUtils.showToast(context, getString(R.string.tryagain))
            }
        }
    }

    /**
     * The three items are matched by index in the click listener: 0 opens the gallery, 1 the
     * document picker and 2 the camera.
     */
    private fun showPickerDialog() {

        val builder = AlertDialog.Builder(context!!)
        val items = arrayOf<String?>(
            getString(R.string.select_photo),
            getString(R.string.select_documents),
            getString(R.string.capture_photo)
        )

        builder.setItems(items) { dialog: DialogInterface?, which: Int ->
            when (which) {
                0 -> openGalleryPicker()
                1 -> openDocumentPicker()
                2 -> {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // When createImageFile returns null, the camera is not started and no message
                    // is shown.
                    val photoFile: File? = createImageFile()
                    if (photoFile != null) {
                        cameraPhotoPath = photoFile.absolutePath
                        // The camera app writes into this file, so it gets a content URI from
                        // FileProvider; getUriForFile throws unless the authority matches a
                        // provider declared for the app.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            context!!,
                            "com.renverel.krcs.provider",
                            photoFile
                        )
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // The result comes back to the CAMERA branch of onActivityResult, which
                        // reads the photo from cameraPhotoPath rather than from the returned
                        // intent.
                        startActivityForResult(intent, RequestCode.CAMERA.code)
                    }
                }

            }
        }
        builder.show()
    }

    fun openGalleryPicker() {
        // The picked image arrives as a content URI in data.data, handled by the GALLERY branch of
        // onActivityResult.
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(pickPhoto, RequestCode.GALLERY.code)

    }

    /**
     * The chosen document comes back with RequestCode.DOCUMENT, and onActivityResult passes it to
     * handleDocumentResult.
     */
    fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        val imagesType = "image/*"
        val pdfType = "application/pdf"
        val wordType = "application/msword"
        val docType = "application/doc"
        val wordxType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        val mimeTypes = arrayOf<String>(imagesType, pdfType, pdfType, wordType, docType, wordxType)
        intent.setType("image/*|application/pdf|application/msword|application/doc|application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        // With ACTION_OPEN_DOCUMENT, the EXTRA_MIME_TYPES array lets the picker offer images, PDFs
        // and Word files together.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, RequestCode.DOCUMENT.code)
    }

    /**
     * Binds every slot's label and button to a handler; all lateinit views are assigned here, so
     * the handlers and applySelectedFile depend on this having run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        myBaseFragmentView = inflater.inflate(R.layout.fragment_companyregstep4, container, false)
        personalInfoText = myBaseFragmentView.findViewById<TextView>(R.id.txt_PersonalInfo)

        txt_RegDoc = myBaseFragmentView.findViewById(R.id.txt_RegDoc)
        txt_RegDoc.setOnClickListener(View.OnClickListener {
            onRegDocTextClick(
                it
            )
        })
        btn_RegDoc = myBaseFragmentView.findViewById(R.id.btn_RegDoc)
        btn_RegDoc.setOnClickListener(View.OnClickListener {
            onRegDocButtonClick(
                it
            )
        })
        txt_AuthDoc = myBaseFragmentView.findViewById(R.id.txt_AuthDoc)
        txt_AuthDoc.setOnClickListener(View.OnClickListener {
            onAuthDocTextClick(
                it
            )
        })
        btn_AuthDoc = myBaseFragmentView.findViewById(R.id.btn_AuthDoc)
        btn_AuthDoc.setOnClickListener(View.OnClickListener {
            onAuthDocButtonClick(
                it
            )
        })
        txt_LicneseDoc = myBaseFragmentView.findViewById(R.id.txt_LicneseDoc)
        txt_LicneseDoc.setOnClickListener(View.OnClickListener {
            onLicenseDocTextClick(
                it
            )
        })
        btn_LicneseDoc = myBaseFragmentView.findViewById(R.id.btn_LicneseDoc)
        btn_LicneseDoc.setOnClickListener(View.OnClickListener {
            onLicenseDocButtonClick(
                it
            )
        })
        txt_CivilIdDoc = myBaseFragmentView.findViewById(R.id.txt_CivilIdDoc)
        txt_CivilIdDoc.setOnClickListener(View.OnClickListener {
            onCivilIdDocTextClick(
                it
            )
        })
        btn_CivilIdDoc = myBaseFragmentView.findViewById(R.id.btn_CivilIdDoc)
        btn_CivilIdDoc.setOnClickListener(View.OnClickListener {
            onCivilIdDocButtonClick(
                it
            )
        })
        btn_Submit = myBaseFragmentView.findViewById(R.id.btn_Submit)
        btn_Submit.setOnClickListener(View.OnClickListener {
            onSubmitClick(
                it
            )
        })



        return myBaseFragmentView
    }


    /**
     * Each of the eight label and button handlers only records its slot in selectedDocType before
     * the permission check, so applySelectedFile knows the slot when the file returns.
     */
    fun onRegDocButtonClick(view: View) {

        selectedDocType = DocumentType.RegDoc

        checkPermissionsAndPickImage()
    }

    fun onRegDocTextClick(view: View) {
        selectedDocType = DocumentType.RegDoc

        checkPermissionsAndPickImage()
    }

    fun onAuthDocButtonClick(view: View) {

        selectedDocType = DocumentType.AuthDoc

        checkPermissionsAndPickImage()
    }

    fun onAuthDocTextClick(view: View) {
        selectedDocType = DocumentType.AuthDoc

        checkPermissionsAndPickImage()
    }

    fun onLicenseDocButtonClick(view: View) {

        selectedDocType = DocumentType.LicenceDoc

        checkPermissionsAndPickImage()

    }

    fun onLicenseDocTextClick(view: View) {

        selectedDocType = DocumentType.LicenceDoc

        checkPermissionsAndPickImage()
    }

    fun onCivilIdDocButtonClick(view: View) {
        selectedDocType = DocumentType.CivilId

        checkPermissionsAndPickImage()
    }

    fun onCivilIdDocTextClick(view: View) {
        selectedDocType = DocumentType.CivilId

        checkPermissionsAndPickImage()
    }

    /**
     * No request is built unless all four documents are attached.
     */
    fun onSubmitClick(view: View) {

        if (validateDocuments()) {
            submitApplication()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Checks in a fixed order and stops at the first gap. For example, with only the civil ID
     * attached, the toast asks for the commercial document.
     */
    private fun validateDocuments(): Boolean {

        if (!regDocAttached) {
            AppUtils.showToast(context, getString(R.string.attach_commercial_document))
            return false
        }
        if (!authDocAttached) {
            AppUtils.showToast(context, getString(R.string.attach_authorization_document))
            return false
        }
        if (!licenseDocAttached) {
            AppUtils.showToast(context, getString(R.string.attach_licence_document))
            return false
        }
        if (!civilIdAttached) {
            AppUtils.showToast(context, getString(R.string.attach_civilid_document))
            return false
        }
        return true
    }

    /**
     * The loading view shown first is hidden again inside both callbacks, on the main thread.
     */
    private fun submitApplication() {

        setLoadingVisibility(View.VISIBLE)

        // The same Android ID is sent as both the DeviceId and DeviceToken headers.
        val androidId = getAndroidId(requireContext())
        // Create RequestBody
        val formBody: MultipartBody =
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "CommercialName",
                    CompanyRegistrationFragment.companyHolder.commercialName
                )
                .addFormDataPart(
                    "RegistrationNumber",
                    CompanyRegistrationFragment.companyHolder.registrationNumber
                )
                .addFormDataPart(
                    "PlaceOfIssue",
                    CompanyRegistrationFragment.companyHolder.placeOfIssue
                )
                .addFormDataPart(
                    "DateOfIssue",
                    CompanyRegistrationFragment.companyHolder.dateOfIssue
                )
                .addFormDataPart(
                    "DateOfExpiry",
                    CompanyRegistrationFragment.companyHolder.dateOfExpiry
                )
                .addFormDataPart(
                    "BusinessActivity",
                    CompanyRegistrationFragment.companyHolder.businessActivity
                )
                .addFormDataPart(
                    "OtherActivity",
                    CompanyRegistrationFragment.companyHolder.otherActivity
                )
                .addFormDataPart("Country", CompanyRegistrationFragment.companyHolder.country)
                .addFormDataPart("City", CompanyRegistrationFragment.companyHolder.city)
                .addFormDataPart("Address", CompanyRegistrationFragment.companyHolder.address)
                .addFormDataPart("Street", CompanyRegistrationFragment.companyHolder.street)
                .addFormDataPart(
                    "PostalCode",
                    CompanyRegistrationFragment.companyHolder.postalCode
                )
                .addFormDataPart("Phone", CompanyRegistrationFragment.companyHolder.phone)
                .addFormDataPart("Fax", CompanyRegistrationFragment.companyHolder.fax)
                .addFormDataPart("Email", CompanyRegistrationFragment.companyHolder.email)
                .addFormDataPart(
                    "OwnerName",
                    CompanyRegistrationFragment.companyHolder.ownerName
                )
                .addFormDataPart(
                    "OwnerNationality",
                    CompanyRegistrationFragment.companyHolder.ownerNationality
                )
                .addFormDataPart(
                    "OwnerJobTitle",
                    CompanyRegistrationFragment.companyHolder.ownerJobTitle
                )
                .addFormDataPart(
                    "OwnerContactNumber",
                    CompanyRegistrationFragment.companyHolder.ownerContactNumber
                )
                .addFormDataPart(
                    "AuthorizedSignatoryName",
                    CompanyRegistrationFragment.companyHolder.authorizedSignatoryName
                )
                .addFormDataPart(
                    "AuthorizedSignatoryNationality",
                    CompanyRegistrationFragment.companyHolder.authorizedSignatoryNationality
                )
                .addFormDataPart(
                    "AuthorizedSignatoryJobTitle",
                    CompanyRegistrationFragment.companyHolder.authorizedSignatoryJobTitle
                )
                .addFormDataPart(
                    "AuthorizedSignatoryContactNumber",
                    CompanyRegistrationFragment.companyHolder.authorizedSignatoryContactNumber
                )
                .addFormDataPart(
                    "DelegateName",
                    CompanyRegistrationFragment.companyHolder.delegateName
                )
                .addFormDataPart(
                    "DelegateNationality",
                    CompanyRegistrationFragment.companyHolder.delegateNationality
                )
                .addFormDataPart(
                    "DelegateContactNumber",
                    CompanyRegistrationFragment.companyHolder.delegateContactNumber
                )
                .addFormDataPart(
                    "CommercialDocument",
                    CommercialDocument.name,
                    CommercialDocument.asRequestBody(getMimeType(CommercialDocument.path).toMediaTypeOrNull())
                )
                .addFormDataPart(
                    "AuthorizedDocument",
                    AuthorizedDocument.name,
                    AuthorizedDocument.asRequestBody(getMimeType(AuthorizedDocument.path).toMediaTypeOrNull())
                )
                .addFormDataPart(
                    "LicenseDocument",
                    LicenseDocument.name,
                    LicenseDocument.asRequestBody(getMimeType(LicenseDocument.path).toMediaTypeOrNull())
                )
                .addFormDataPart(
                    "CivilIdDocument",
                    CivilIdDocument.name,
                    CivilIdDocument.asRequestBody(getMimeType(CivilIdDocument.path).toMediaTypeOrNull())
                )

                .build()


        // Perform the POST request
        val request =
            Request.Builder().url(AppSettings.apiBaseUrl + "CompanyRegistration")
                .post(formBody)
                .addHeader(
                    "lang", KRCSBaseApp.Companion.getAppManager()?.code() ?: "en-US"
                )
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Authorization", KRCSBaseApp.Companion.getAuthorization())
                .addHeader("DeviceId", androidId)
                .addHeader("DeviceToken", androidId)
                .addHeader("DeviceType", "3")
                .build()

        // A connection to the pinned host fails unless its certificate chain holds a key matching
        // this SHA-256 pin; such a failure reaches onFailure as an IOException.
        val certificatePinner =
            CertificatePinner.Builder()
                .add(
                    "www.charity.example",
                    "sha256/h8L9bPpRZuictkyqi3qrNhx61PUnXz7sd08I6Rk356Q="
                )
                .build()

        // A fresh client is built on each submit.
        val client: OkHttpClient = OkHttpClient()
            .newBuilder()
            .certificatePinner(certificatePinner)
            .build()

        // OkHttp runs both callbacks on a background thread, so all view and fragment work is
        // posted to the main looper.
        client.newCall(request).enqueue(object : Callback {
            // On failure the storage directory is kept and the flags stay set, so the same files
            // can be submitted again.
            override fun onFailure(call: Call, e: IOException) {
                Log.e(ErrorStore.Companion.tag(), e.toString())
                Handler(Looper.getMainLooper()).post {
                    setLoadingVisibility(View.GONE)
                    handleError(e)
                }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {

                // Stays null when a successful response holds no Result element.
                var fragment: ReceiptFragment? = null
                // When response.isSuccessful is false, the receipt shows a fixed failure message and the
                // body is closed unread.
                if (response.isSuccessful) {
                    val responseBody = response.body?.string() ?: ""
                    val factory: DocumentBuilderFactory =
                        DocumentBuilderFactory.newInstance()
                    // Entity references in the server response are not expanded
                    factory.isExpandEntityReferences = false
                    // Wrapping the text in a StringReader makes the parser read it as characters,
                    // without decoding bytes again.
                    val builder: DocumentBuilder = factory.newDocumentBuilder()
                    val inputSource = InputSource()
                    inputSource.characterStream = StringReader(responseBody)
                    val document: Document = builder.parse(inputSource)
                    // Only the first Result element is read.
                    val root: NodeList =
                        document.getElementsByTagName("Result")

                    if (root.length > 0) {
                        val resultsNode: Element = root.item(0) as Element

                        // A missing Code becomes "0" and leads to the failure receipt; a missing
                        // Description shows the literal word "Description".
                        val codeNode: String =
                            getChildText(resultsNode, "Code")
                                ?: "0"
                        val messageNode: String =
                            getChildText(resultsNode, "Description")
                                ?: "Description"

                        // Only the exact text "1" counts as success, so values like "01" or " 1"
                        // give the failure receipt.
                        if (codeNode == "1") { //success
                            val receiptTitle = getLocalizedString(R.string.check)
                            val receiptSubTitle = getLocalizedString(R.string.congratulations)
                            val receiptInfo: ReceiptInfo =
                                ReceiptInfo(receiptTitle, receiptSubTitle, messageNode)
                            fragment = ReceiptFragment().newInstance(receiptInfo)

                        } else {
                            val receiptTitle = getLocalizedString(R.string.close)
                            val receiptSubTitle = getString(R.string.failed)
                            val receiptInfo: ReceiptInfo =
                                ReceiptInfo(receiptTitle, receiptSubTitle, messageNode)
                            fragment = ReceiptFragment().newInstance(receiptInfo)
                        }
                    }
                } else {
                    // Any non-2xx status, such as 500, gets this fixed English message instead of
                    // the server's text.
                    val receiptTitle = getLocalizedString(R.string.close)
                    val receiptSubTitle = getString(R.string.failed)
                    val messageNode =
                        "Your application has been failed to submit. Please try again later."
                    val receiptInfo: ReceiptInfo =
                        ReceiptInfo(receiptTitle, receiptSubTitle, messageNode)
                    fragment = ReceiptFragment().newInstance(receiptInfo)
                    // The body was never read, so closing the response releases its connection.
                    response.close()
                }


                // The screen work runs on the main thread, as Retrofit's callbacks do.
                Handler(Looper.getMainLooper()).post {
                // No receipt is shown when the response holds no Result element
                if (fragment != null) {
                    // The receipt goes on the home stack when the Home tab is current, and on the
                    // Join Us stack otherwise. The cast requires the host activity to be a
                    // FragmentContainerActivity.
                    this@CompanyDocumentsFragment.openFragment(
                        fragment,
                        fragment.arguments!!,
                        if ((activity as FragmentContainerActivity).currentTab == FragmentContainerActivity.Tab.Home) FragmentContainerActivity.homeStack() else FragmentContainerActivity.joinUsStack,
                        isRoot = false
                    )
                }

                // Runs whether or not a receipt was opened.
                setLoadingVisibility(View.GONE)
                // Removes everything under the storage directory. That includes gallery copies
                // written by saveBitmapToFile and any compressed copies made there, so no document
                // stays attached.
                AppUtils.deleteRecursively(File(AppConstants.storage.path()))
                // After this, validateDocuments rejects a new submit until every slot is picked
                // again, while the labels still show the old file names.
                regDocAttached = false; authDocAttached = false; licenseDocAttached = false; civilIdAttached = false
                }

            }
        })
    }

    /**
     * Asks for one permission at a time, in the order read, write, camera. Each grant reaches
     * onRequestPermissionsResult, which calls this method again, so the picker dialog opens only
     * once all three are held. Read and write share the GALLERY request code.
     */
    fun checkPermissionsAndPickImage() {
        val readExternalPermission: Int = ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (readExternalPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
                RequestCode.GALLERY.code
            )
            return
        }
        val writeExternalPermission: Int = ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                RequestCode.GALLERY.code
            )
            return
        }
        val cameraPermission: Int = ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.CAMERA
        )
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.CAMERA),
                RequestCode.CAMERA.code
            )
            return
        }

        showPickerDialog()
    }


    /**
     * The url of the delivered ImageData is used as a local file path and goes into the slot named
     * by selectedDocType.
     */
    override fun onImageAttached(attachment: ImageData) {
        super.onImageAttached(attachment)

        val path: String = attachment.url
        val file = File(path)
        applySelectedFile(file)
    }

    /**
     * For content URIs, the MediaStore orientation column already holds degrees (such as 90) and
     * is passed straight to rotateBitmap. For other schemes, the EXIF tag is read and only
     * ROTATE_90, 180 and 270 are mapped to degrees; any other value, flips included, returns the
     * bitmap unchanged.
     */
    @Throws(IOException::class)
    fun correctImageOrientation(
        img: Bitmap,
        context: Context?,
        selectedImage: Uri
    ): Bitmap {
        val scheme: String? = selectedImage.scheme
        if (ContentResolver.SCHEME_CONTENT == scheme) {
            val orientationColumn = arrayOf<String>(MediaStore.Images.Media.ORIENTATION)
            val cr: ContentResolver = context!!.contentResolver
            val cursor = cr.query(selectedImage, orientationColumn, null, null, null)
            if (cursor!!.moveToFirst()) {
                val orientation: Int = cursor.getInt(0)
                cursor.close()
                return rotateBitmap(img, orientation)
            } else {
                cursor.close()
                return img
            }
        } else {
            val ei = ExifInterface(selectedImage.path!!)
            val orientation: Int = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> return rotateBitmap(img, 90)
                ExifInterface.ORIENTATION_ROTATE_180 -> return rotateBitmap(img, 180)
                ExifInterface.ORIENTATION_ROTATE_270 -> return rotateBitmap(img, 270)
                else -> return img
            }
        }
    }

    /**
     * Returns a new bitmap turned by the angle; at 90 or 270 the sides swap, so 4000x3000 becomes
     * 3000x4000. The final true argument smooths the result with bilinear filtering.
     */
    private fun rotateBitmap(bitmap: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height,
            matrix, true
        )
    }

    /**
     * Each request asks for a single permission, so only a one-element grant result continues the
     * chain.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (grantResults.size == 1
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            checkPermissionsAndPickImage()
        } else {
            // The denial message is chosen by request code: CAMERA keeps the camera text, and
            // GALLERY, used for both read and write, switches to the gallery text.
            var message = "Camera permission was NOT granted."
            if (requestCode == RequestCode.GALLERY.code) {
                message = "Gallery permission was NOT granted."
            }

            AppUtils.showToast(context, message)
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The image is encoded as JPEG at quality 100 in memory. The default name is built from the
     * fifteen-character timestamp pattern yyyyMMdd_HHmmss, so substring(0, 15) keeps it whole. For
     * content URIs, the display name replaces it; File(it).name strips any directory part, and an
     * empty name, "." or ".." keeps the default. The bytes are JPEG whatever extension that name
     * carries.
     */
    @SuppressLint("Range")
    fun saveBitmapToFile(myBitmap: Bitmap, imageUri: Uri?): File? {

        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

        var fileName =
            "APP_" + timeStamp.substring(
                0,
                15
            ) + ".jpg"

        if (imageUri != null && imageUri.scheme!!.startsWith("content")) {
            val cursor: Cursor? = context?.contentResolver?.query(imageUri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val displayName: String? =
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                val baseName: String? = displayName?.let { File(it).name }
                if (!baseName.isNullOrEmpty() && baseName != "." && baseName != "..") {
                    fileName = baseName
                }
                if (!cursor.isClosed) {
                    cursor.close()
                }
            } else cursor?.close()
        }



        val destination: File?
        try {
            destination = File(
                AppConstants.storage.path(),
                fileName
            )
            val directory: File =
                File(AppConstants.storage.path())
            // Creates the storage directory that submitApplication's response handler later
            // deletes whole.
            if (!directory.exists()) directory.mkdirs()

            // If a file with this name already exists, createNewFile leaves it, and the stream
            // below overwrites its contents.
            destination.createNewFile()
            val fo = FileOutputStream(destination)
            // use closes the stream even when the write throws.
            fo.use { it.write(bytes.toByteArray()) }
            val relativePath = destination.path
            // The media scan runs asynchronously and no completion callback is given.
            MediaScannerConnection.scanFile(
                activity!!,
                arrayOf<String?>(relativePath),
                arrayOf<String?>("image/jpeg"),
                null
            )

            // Whole kilobytes, truncated: 2,098,175 bytes gives 2048 and is kept as is, while
            // 2,098,176 gives 2049 and goes to validateFileSize.
            val fileSizeInKB: Int = (destination.length() / 1024).toInt()
            if ((fileSizeInKB > (2 * 1024))) {

                val absolutePath = destination.absolutePath
                // Given the source path and the storage directory; when status is true, newPath
                // names the copy to use. Otherwise the toast is shown and null is returned, so
                // nothing is attached.
                val fileSizeValidation: FileSizeValidationStatus = validateFileSize(
                    absolutePath,
                    AppConstants.storage.path(),
                    FileKind.Image, requireContext()
                )

                // If the file exceeds 2 MB, use the compressed copy
                return if (fileSizeValidation.status) File(fileSizeValidation.newPath) else {
                    AppUtils.showToast(
                        requireContext(),
                        getString(R.string.file_size_validation_message)
                    )
                    null //return null if file has not been compressed
                }

            }
            return destination
        } catch (e: IOException) {
            e.printStackTrace()
            // A null result means the gallery branch attaches nothing and returns without a toast.
            return null
        }
    }

    /**
     * Dispatches on the request code. The GALLERY branch does not check resultCode, while the
     * CAMERA branch requires RESULT_OK. Both return early when they finish, so the try-again toast
     * at the end is reached only when their try blocks throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RequestCode.GALLERY.code) {
            // A cancelled gallery pick usually returns no data and ends here silently.
            if (data == null) return


            val selectedImage: Uri? = data.data

            try {

                // Decodes the whole picked image into memory before its orientation is corrected.
                var sourceBitmap: Bitmap = MediaStore.Images.Media.getBitmap(
                    activity?.contentResolver,
                    selectedImage
                )

                val correctedBitmap =
                    correctImageOrientation(sourceBitmap, context!!, selectedImage!!)
                val file = saveBitmapToFile(correctedBitmap, data.data)
                if (file != null) applySelectedFile(file)

                return

            } catch (e: IOException) {
            }
        } else if (requestCode == RequestCode.CAMERA.code) {

            if (resultCode != Activity.RESULT_OK) return
            try {

                val cameraPhoto: File? = File(cameraPhotoPath)
                var file: File? = cameraPhoto
                // Same 2048 KB threshold as in saveBitmapToFile, with the same fallback to
                // validateFileSize.
                val fileSizeInKB: Int = (cameraPhoto!!.length() / 1024).toInt()
                if ((fileSizeInKB > (2 * 1024))) {

                    val absolutePath = cameraPhoto.absolutePath
                    val fileSizeValidation: FileSizeValidationStatus = validateFileSize(
                        absolutePath,
                        AppConstants.storage.path(),
                        FileKind.Image, requireContext()
                    )

                    // If the file exceeds 2 MB, use the compressed copy
                    file = if (fileSizeValidation.status) File(fileSizeValidation.newPath) else {
                        AppUtils.showToast(
                            requireContext(),
                            getString(R.string.file_size_validation_message)
                        )
                        null //return null if file has not been compressed
                    }

                }

                if (file != null) {

                    // Decoding serves only to confirm that the file is a readable image; if it
                    // returns null, for example when the camera wrote nothing, the method returns
                    // without attaching and without a toast.
                    val options: BitmapFactory.Options = BitmapFactory.Options()
                    val decodedBitmap: Bitmap? =
                        BitmapFactory.decodeFile(file!!.absolutePath, options)
                    if (decodedBitmap != null) {
                        applySelectedFile(file)
                        return
                    }
                }
                return

            } catch (e: Exception) {
            }
        } else {
            // Any other request code is ignored.
            if (requestCode == RequestCode.DOCUMENT.code) {
                handleDocumentResult(requestCode, data)
            }
            return
        }

        // Reached only when the GALLERY or CAMERA try block throws.
        AppUtils.showToast(context, getString(R.string.tryagain))

    }

}
