/*
 * Gathers app-wide helpers in a companion object: locale switching, alert dialogs and toasts, a
 * network check, number and date formatting, and recursive file deletion. The language helpers
 * store a code through AppSettings.languageStore and then set the process default Locale, and
 * formatNumber and formatDateTime default to that Locale. showAlert calls isNetworkConnected to
 * decide whether a no-connection alert is shown at all. The date helpers use padNumber to build a
 * day-month-year fallback. Most helpers catch exceptions and return false, an empty string or the
 * raw text instead of throwing.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.base.AppSettings
import app.resources.R
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class AppUtils {
    companion object {
        fun applySavedLanguage(context: Context?) {
            try {
                // A null store value or null code makes the cast throw, and the empty catch
                // swallows it, so the locale is left unchanged.
                context?.also { applyLocale(it, AppSettings.languageStore.get()?.getCode() as String) }
            } catch (e: Exception) {

            }
        }

        fun setLanguage(context: Context?, preferredLang: String) {
            context?.also {
                // The code is saved only when the store yields an object, but the locale is
                // applied either way.
                AppSettings.languageStore.get()?.run { save(preferredLang) }
                applyLocale(it, preferredLang)
            }
        }

        private fun applyLocale(context: Context, key: String) {
            Locale(key).also {
                // Changing the JVM default also changes the default Locale used by formatNumber
                // and formatDateTime.
                Locale.setDefault(it)
                val configuration = Configuration()
                configuration.locale = it
                // The fresh Configuration carries only the locale, which is applied to the given
                // context's resources.
                context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            }
        }

        fun showAlert(alertMessageModel: AlertMessageModel): Dialog? {
            val context = alertMessageModel.context
            context?.also {
                // setCancelable(false) means back and outside taps do not close the dialog, so it
                // closes only through its two buttons.
                val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setTitle(alertMessageModel.title)
                        .setMessage(alertMessageModel.message)
                        .setCancelable(false)
                        .setPositiveButton(alertMessageModel.positiveText) { dialog, _ -> confirmAlert(alertMessageModel, dialog) }
                        .setNegativeButton(alertMessageModel.negativeText) { dialog, _ -> cancelAlert(dialog) }
                        .create()
                // A no-connection alert is built but not shown while some network is connected;
                // every other title is always shown, and the dialog is returned either way.
                alertDialog.run { if (alertMessageModel.title != it.getString(R.string.no_connection) || !isNetworkConnected(it)) show() }
                return alertDialog
            }
            return null
        }

        private fun confirmAlert(alertMessageModel: AlertMessageModel, alertDialog: DialogInterface) {
            if (alertMessageModel.exitApp)
                // With exitApp set, the positive button ends the app's own process instead of
                // closing the dialog.
                android.os.Process.killProcess(android.os.Process.myPid())
            else
                alertDialog.dismiss()
        }

        private fun cancelAlert(dialog: DialogInterface) {
            dialog.cancel()
        }

        fun isNetworkConnected(context: Context?): Boolean {
            try {
                context?.also {
                    val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val info = cm.allNetworkInfo
                    info?.forEach {
                        // forEach is inline, so this return leaves isNetworkConnected with true at
                        // the first connected network; a null context, no connected network or any
                        // exception gives false.
                        if (it.state == NetworkInfo.State.CONNECTED) return true
                    }
                }
            } catch (e: Exception) {

            }
            return false
        }

        // A text toast of an app targeting Android 11 or later has no view: it keeps the system's text size.
        fun showToast(context: Context?, msg: String) {
            context?.also { Toast.makeText(context, msg, Toast.LENGTH_SHORT).apply { ((view as LinearLayout?)?.getChildAt(0) as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f) }.show() }
        }

        fun showMessage(context: Context?, message: String) = showToast(context, message)

        fun showFieldError(context: Context?, msg: String, editText: EditText) {
            context?.also {
                (Toast.makeText(context, msg, Toast.LENGTH_SHORT).view as LinearLayout?)?.run {
                    (getChildAt(0) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
                }
                // Setting error marks the field with the message, and requestFocus moves the input
                // to that field.
                editText.error = msg
                editText.requestFocus()
            }
        }

        /**
         * The pattern keeps up to three fraction digits, so 3.14159 gives "3.142", with the
         * locale's decimal separator; a pattern that cannot be applied gives "".
         */
        fun formatNumber(value: Double, locale: Locale = Locale.getDefault(), pattern: String = "##0.###"): String {
            return try {
                (NumberFormat.getNumberInstance(locale) as DecimalFormat).run {
                    applyPattern(pattern)
                    format(value)
                }
            } catch (e: Exception) {
                ""
            }
        }

        fun padNumber(value: Any, format: String): String {
            return try {
                // The format's leading part is cut to leave room for the value, and '#' characters
                // are dropped: value 5 with "00" gives "05", 12 gives "12", and 123 makes
                // substring throw, so the plain "123" is returned.
                val result = (format.substring(0, (format.length - value.toString().length))).replace("#", "") + value.toString()
                result
            } catch (e: Exception) {
                value.toString()
            }
        }

        @JvmOverloads
        fun formatDateTime(displayedText: String, format: String, locale: Locale = Locale.getDefault()): String {
            // Empty text ignores format and locale and gives today's date as day-month-year with
            // two-digit day and month.
            return if (displayedText.isEmpty()) {
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)

                val month = padNumber(calendar.get(Calendar.MONTH) + 1, "00")
                val day = padNumber(calendar.get(Calendar.DAY_OF_MONTH), "00")
                "$day-$month-$year"
            } else {
                try {
                    val outputFormat = format
                    // The text is parsed as an ISO date-time in a fixed zone, then written in the
                    // given pattern; text that does not parse falls through to the catch.
                    val sourceDate = DateTime(displayedText, DateTimeZone.forID("Asia/Kuwait"))
                    SimpleDateFormat(outputFormat, locale).format(sourceDate.toDate())
                } catch (e: Exception) {
                    // Blank text gives ""; otherwise the part before the first 'T' or space
                    if (displayedText.trim().isEmpty()) {
                        ""
                    } else if (displayedText.contains("T")) {
                        displayedText.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    } else {
                        displayedText.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    }
                }
            }
        }

        fun formatCurrentDate(format: String, locale: Locale): String {
            val dateValue = Calendar.getInstance().time
            // The current time is formatted first, and that text is then handled as formatDateTime
            // handles its input.
            val displayedText = SimpleDateFormat(format, locale).format(dateValue)
            return if (displayedText.isEmpty()) {
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = padNumber(calendar.get(Calendar.MONTH) + 1, "00")
                val day = padNumber(calendar.get(Calendar.DAY_OF_MONTH), "00")
                "$day-$month-$year"
            } else {
                try {
                    val outputFormat = format
                    // The parse succeeds only when the formatted text is itself ISO-like; other
                    // patterns end in the catch below and keep the part before the first 'T' or
                    // space.
                    val sourceDate = DateTime(displayedText, DateTimeZone.forID("Asia/Kuwait"))
                    SimpleDateFormat(outputFormat, locale).format(sourceDate.toDate())
                } catch (e: Exception) {
                    // Blank text gives ""; otherwise the part before the first 'T' or space
                    if (displayedText.trim().isEmpty()) {
                        ""
                    } else if (displayedText.contains("T")) {
                        displayedText.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    } else {
                        displayedText.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    }
                }
            }
        }

        fun deleteRecursively(f: File?): Boolean {
            try {
                // The safe call makes a null file skip this branch and reach the final line, which
                // returns false.
                if (f?.isDirectory == true) {
                    // A directory has its contents removed but is itself kept, and reports false
                    f.listFiles()
                            ?.let {
                                if (it.isNotEmpty()) {
                                    it.forEach { c ->
                                        if (c.isDirectory)
                                            // The result of a subdirectory's recursion is ignored,
                                            // and the loop goes on to the next entry.
                                            deleteRecursively(c)
                                        else {
                                            if (!c.delete()) {
                                                // The first plain file that cannot be deleted stops
                                                // the walk, so later entries stay in place.
                                                return false
                                            }
                                        }
                                    }
                                }
                            }
                    return false
                }
                // A plain file reports the result of its own delete.
                return f?.delete() ?: false
            } catch (e: Exception) {
                return false
            }
        }

    }
}
