/*
 * Sets up the splash screen: on creation it stores the app's base and temporary folder paths in
 * AppConstants, styles the status bar and turns logging off. checkConnectionAndProceed then checks
 * for a network. Offline, it shows a dialog that either retries the check or opens the system
 * settings. Online, it runs a LicenseChecker keyed by the device's Android ID. A passed check
 * moves on to FragmentContainerActivity and finishes the splash, while a failed one shows the
 * message and closes the activity once the dialog is dismissed.
 */
package com.renverel.krcs.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.callback.CheckCallback
import app.network.LicenseChecker
import app.ui.BaseActivity
import app.util.AppUtils
import app.util3.AppConstants
import app.util3.getAndroidId
import app.util3.setSplashStatusBar
import com.renverel.krcs.R
import java.io.File

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From Android 10 on, the app folders go under the private files directory
        // From Android 10 on the base path is filesDir/<app folder>/, and below that it is the
        // external storage root/<app folder>/. Both forms end with a separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val basePath = StringBuilder()
            basePath.append(baseContext.filesDir.toString())
                .append(File.separator)
                .append(AppConstants.getAppFolderName())
                .append(File.separator)
            AppConstants.setBasePath(basePath.toString())
        } else {
            val basePath = StringBuilder()
            basePath.append(Environment.getExternalStorageDirectory())
                .append(File.separator)
                .append(AppConstants.getAppFolderName())
                .append(File.separator)
            AppConstants.setBasePath(basePath.toString())
        }
        // The temp folder sits inside the base folder and follows the same SDK split, for example
        // <files dir>/<app folder>/.temp/ on Android 10 and up, again ending with a separator.
        val tempPath = StringBuilder()
        val tempFolderName = ".temp"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tempPath.append(baseContext.filesDir.toString())
                .append(File.separator).append(AppConstants.getAppFolderName()).append(File.separator).append(tempFolderName).append(File.separator)
            AppConstants.setTempPath(tempPath.toString())
        } else {
            tempPath.append(Environment.getExternalStorageDirectory().toString())
                .append(File.separator).append(AppConstants.getAppFolderName()).append(File.separator).append(tempFolderName).append(File.separator)
            AppConstants.setTempPath(tempPath.toString())
        }

        // A status bar color set through statusBarColor only shows when the window draws its own
        // system bar backgrounds and translucent status is cleared, so both flag changes must come
        // first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(baseContext, R.color.krcs_active)
        setSplashStatusBar(this)
        AppConstants.setLoggingEnabled(false)

    }

    override fun initViews() {}

    override fun initListeners() {}

    /**
     * The dialog is made non-cancelable on both the builder and the created dialog, so back
     * presses and outside taps can't dismiss it and the user must pick Retry or Settings.
     */
    private fun showNoConnectionDialog() {
        val builder = AlertDialog.Builder(this@SplashActivity, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.no_connection))
            .setMessage(getString(R.string.no_connection_msg))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.retry)) { dialog: DialogInterface, which: Int ->
                onRetryClicked(dialog, which)
            }
        builder.setNegativeButton(getString(R.string.settings)) { dialog: DialogInterface, which: Int ->
            onSettingsClicked(dialog, which)
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * The dialog is closed before the recheck, so if the network is still down the new check shows
     * a fresh dialog instead of stacking it on the old one.
     */
    private fun onRetryClicked(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        checkConnectionAndProceed()
    }

    /**
     * Opens the device's main settings screen under request code 101 so the user can turn on a
     * network, then closes the dialog.
     */
    private fun onSettingsClicked(dialog: DialogInterface, which: Int) {
        val intent: Intent = Intent(Settings.ACTION_SETTINGS)
        this@SplashActivity.startActivityForResult(intent, 101)
        dialog.cancel()
    }

    /**
     * The license is only checked while a network connection exists, and the checker is given this
     * device's Android ID.
     */
    override fun checkConnectionAndProceed() {
        if (AppUtils.isNetworkConnected(baseContext)) {

            val deviceId = getAndroidId(context = baseContext)
            val checker = LicenseChecker(deviceId)
            checker.check(object : CheckCallback {

                override fun onSuccess() {

                    // Keep the splash screen visible briefly before moving on
                    Thread.sleep(1500)
                    // Starting the next screen, then setting its transition, then finishing
                    // removes the splash from the back stack, so Back does not return to it.
                    val intent: Intent = Intent(this@SplashActivity.baseContext, FragmentContainerActivity::class.java)
                    this@SplashActivity.startActivity(intent)
                    this@SplashActivity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
                    this@SplashActivity.finish()
                }

                // A failed license check shows the returned message in a non-cancelable dialog
                // whose only button closes the splash, so the app goes no further than this
                // screen.
                override fun onFailure(message: String) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this@SplashActivity, R.style.AlertDialogTheme)
                    builder.setTitle("Error")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.OK)) { dialog1: DialogInterface, _: Int ->
                            dialog1.cancel()
                            this@SplashActivity.finish()
                        }
                    val alertDialog: AlertDialog = builder.create()
                    alertDialog.setCancelable(false)
                    alertDialog.show()
                }
            })
        } else {
            showNoConnectionDialog()
        }
    }
}
