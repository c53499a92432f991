/*
 * Shows either the saved language or an alert with the stored error message, and keeps one
 * fragment stack shared by all instances. When a language is saved, onCreate applies it and shows
 * no alert. Otherwise it falls back to a "try again" string when no message is stored, writes that
 * back to ErrorStore, and shows a cancelable alert.
 */
package app.ui

import app.base.BaseFragment
import app.base.ContainerActivity
import app.resources.StringResources
import app.util.AlertMessageModel
import app.util.AppUtils
import app.util.ErrorStore
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Stack

open class SplashActivity : ContainerActivity() {

    companion object {
        /**
         * Lives in the companion, so stack and fragmentStack return this same shared object.
         */
        var activityStack: Stack<BaseFragment> = Stack()
        val stack get() = activityStack
        fun fragmentStack() = activityStack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            if (ErrorStore.isLanguageSaved) {
                AppUtils.applySavedLanguage(this)
                return
            }

            var currentMsg = ErrorStore.message
            if (currentMsg.isNullOrEmpty()) {
                currentMsg = getString(StringResources.tryagain)
            }
            // Writing back means later readers of ErrorStore.message see the fallback text too.
            ErrorStore.message = currentMsg

            AppUtils.showAlert(
                AlertMessageModel(
                    activity = this,
                    title = "Message",
                    message = ErrorStore.message,
                    cancelable = true,
                    positiveBnText = getString(StringResources.OK)
                )
            )
        } catch (ex: Exception) {
            // exceptions are ignored
        }
    }

    fun hideKeyBoard(view: View) {
        try {
            val imm = baseContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, currentFocus!! throws and the catch turns this call into a
            // no-op.
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (ignored: Exception) {}
    }

    override fun onBackPressed() {
        // back presses are ignored on this screen
    }

}
