package app.util3

/**
 * The app's storage paths and flags, set by the splash screen, and its constant choices.
 */
object AppConstants {
    private var basePath = ""
    private var loggingEnabled = false
    private var inProgress = false

    /** Folder for temporary files, such as compressed images; ends with a separator. */
    var tempDir = ""
        private set

    /** The app's own folder; directory and path() both end with a separator. */
    class Storage {
        val directory: String get() = basePath
        fun path(): String = basePath
    }

    val storage = Storage()

    fun getAppFolderName(): String = "KRCS"

    fun setBasePath(path: String) { basePath = path }

    fun setTempPath(path: String) { tempDir = path }

    fun setLoggingEnabled(enabled: Boolean) { loggingEnabled = enabled }

    fun setInProgress(value: Boolean) { inProgress = value }

    enum class RequestCode(val code: Int) { CAMERA(1), GALLERY(2), DOCUMENT(3) }

    enum class FileType { File, Image, Video }

    enum class PaymentMethod {
        KNET, MasterCard, VISA;
        val value: String get() = name
        fun apiValue(): String = value
    }

    enum class Gender {
        Male, Female;
        val value: String get() = name
        fun apiValue(): String = value
    }

    enum class DonationType {
        General, Zakat;
        val value: String get() = name
    }

    enum class Classification {
        National, International, None;
        val value: String get() = name
    }

    /** The donation types as the server names them. */
    enum class DonationTypeCode(val label: String) { Zakat("Zakat"), General("General") }

    /** The donation types as shown in Arabic. */
    enum class DonationTypeLabel(val label: String) { Zakat("زكاة"), General("عام") }

    enum class ImageMode { AttachmentImage }
}
