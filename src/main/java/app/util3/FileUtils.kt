/*
 * Shared helpers used across the app: temporary image files, DOM text reads, MIME type lookup,
 * request headers, date and device id strings, stream-to-file copying, system bar styling and
 * upload size checks. Most helpers catch failures and return a neutral value such as an empty
 * string, null or an unchanged status instead of throwing. createImageFile and the Image branch of
 * validateFileSize both write into AppConstants.tempDir. validateFileSize hands images to
 * ImageCompressor and then checks the compressed copy.
 */
package app.util3

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.view.Window
import android.view.WindowManager
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import com.renverel.krcs.R
import com.renverel.krcs.baseclasses.KRCSBaseApp
import com.renverel.krcs.models.FileSizeValidationStatus
import app.compressor.ImageCompressor
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.w3c.dom.CharacterData
import org.w3c.dom.Element

fun createImageFile(): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    // The pattern yields exactly 15 characters, so the substring keeps the whole timestamp.
    val fileName = "KRCS_" + timeStamp.substring(0, 15)
    // createTempFile needs an existing directory; it places random digits between the prefix and
    // ".jpg".
    File(AppConstants.tempDir).mkdirs()
    val file = File.createTempFile(
        fileName, /* prefix */
        ".jpg", /* suffix */
        File(AppConstants.tempDir) /* directory */
    )
    return file
}

fun getElementText(e: Element): String {
    val child = e.getFirstChild()
    // Only a leading text-type node counts; an element whose first child is another element yields
    // "".
    if (child is CharacterData) {
        return child.getData()
    }
    return ""
}

fun getChildText(element: Element, tagName : String?) : String {
    var result = ""
    try {
        // With no matching tag, item(0) is null and the cast throws, which the catch turns into
        // "".
        result = (element.getElementsByTagName(tagName).item(0) as Element).let { getElementText(it) }
    }catch (ex : Exception){}
    return result
}


fun getMimeType(url: String): String {
    var type = ""
    try {
        var extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension.isNullOrEmpty() && url.contains(".")){
            // When the platform helper finds no extension, the fallback is the text after the last
            // dot, e.g. "my photo.jpg" gives "jpg".
            extension = url.split(".").let { it[it.size - 1] }
        }
        if (!extension.isNullOrEmpty() && extension.length > 0){
            extension?.let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    it
                )
            }?.let {
                type = it
            }
        }
    } catch (ex :Exception){}
    return type
}


fun buildHeaders(uuid: String): java.util.HashMap<String, String> {

    val headers = hashMapOf<String,String>()
   headers["Authorization"] = KRCSBaseApp.getAuthorization()
   headers["Content-Type"] = "application/json"
   headers["lang"] = KRCSBaseApp.getAppManager()?.getCode() ?: "en-US"
   // The same value fills both device fields.
   headers["DeviceId"] = uuid
   headers["DeviceToken"] = uuid
   headers["DeviceType"] = "3"
    return headers
}

/**
 * JvmOverloads gives Java callers versions that omit the trailing defaulted arguments.
 */
@JvmOverloads
fun formatDate(format : String = "MM/dd/yyyy", locale: Locale = Locale.US) : String{
    val date = Calendar.getInstance().time
    val dateFormat = SimpleDateFormat(format, locale)
    val strDate = dateFormat.format(date)
    return strDate
}

fun getAndroidId(context: Context?): String {
    if(context != null) {
        return Settings.Secure.getString(
            context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    }
    return ""
}

fun readBytes(stream: InputStream?) : ByteArray? {
    try {

        if (stream != null) {
            val byteBuffer =
                java.io.ByteArrayOutputStream()

            val bufferSize = 1024

            val buffer = ByteArray(bufferSize)

            var len = 0

            // The stream is copied in 1024-byte chunks until read returns -1; read failures and
            // running out of memory both end in null.
            while (stream.read(buffer).also { len = it } != -1) {
                byteBuffer.write(buffer, 0, len)
            }

            stream.close()
            return byteBuffer.toByteArray()
        }
    }catch (ex : Exception){
        ex.toString()
    }catch (ex : OutOfMemoryError){
        ex.toString()
    }
    return null
}

fun saveFile(displayName: String, bytes: ByteArray?, path: String) {
    try {
        if (bytes != null) {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // The name is appended as-is, so path must end with a separator, e.g. "/data/files/" +
            // "a.pdf".
            val newFile = File(path + displayName)

            var fos: java.io.FileOutputStream? = null
            try {
                fos = java.io.FileOutputStream(newFile)
                fos.write(bytes)
                fos.flush()
            } catch (e: java.io.IOException) {
                // I/O errors reach the caller after finally closes the stream; only runtime
                // exceptions are dropped by the outer catch.
                throw e
            } finally {
                fos?.close()
            }

        }
    } catch (ignored: RuntimeException) {
    }
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun setTransparentStatusBar(activity : Activity){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window: Window = activity.getWindow()
        val background: Drawable? = ContextCompat.getDrawable(activity,R.drawable.toolbar_drawaer_bg)
        // This flag lets the window draw behind the bars, so the transparent bar colors show the
        // background drawable.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.getResources().getColor(android.R.color.transparent)
        window.navigationBarColor = activity.getResources().getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
    }
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun setSplashStatusBar(activity : Activity){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window: Window = activity.getWindow()
        // Same steps as setTransparentStatusBar, but with the splash background.
        val background: Drawable? = ContextCompat.getDrawable(activity,R.drawable.toolbar_drawaer_bg_splash)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.getResources().getColor(android.R.color.transparent)
        window.navigationBarColor = activity.getResources().getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
    }
}

fun validateFileSize(
    srcPath: String,
    destPath: String,
    fileType: AppConstants.FileType,
    context: Context?
): FileSizeValidationStatus {
    val response = FileSizeValidationStatus()
    // With a null context nothing is checked and status stays at its default.
    context?.let {
        try {
            var isFileAvailable = false
            when (fileType) {
                AppConstants.FileType.File -> {
                    // Integer division into KB means up to 2,098,175 bytes still counts as 2048 KB
                    // and passes.
                    isFileAvailable =
                        if (srcPath.isNotEmpty()) (File(srcPath).exists() && File(srcPath).length().div(
                            1024
                        ) <= 2048) else false
                }

                AppConstants.FileType.Image -> {
                    val tempFolder = File(AppConstants.tempDir)
                    // The size check applies to the compressed copy in the temp folder, whose path
                    // is returned in newPath; File inputs leave newPath untouched.
                    response.newPath =
                        ImageCompressor.with(context).compress(srcPath,tempFolder)
                    isFileAvailable = if (response.newPath.isNotEmpty()) (File(response.newPath).exists() && File(response.newPath).length().div(
                            1024
                        ) <= 2048) else false
                }

                AppConstants.FileType.Video -> {
                    response.newPath = srcPath
                    // Videos are only checked for existence, with no size limit.
                    isFileAvailable = (response.newPath.isNotEmpty() && File(response.newPath).exists())
                }
                else -> {}
            }
            if (!isFileAvailable) return response
            // status turns true only after the chosen branch finds the file; a thrown exception
            // leaves it unchanged.
            response.status = true
        }catch (ex : Exception){
            ex.toString()
        }
    }
    return response
}
