/*
 * Drives SplashActivity against the test backend. With a network, the licence check ends in a
 * refusal dialog whose OK finishes the activity; without one, a no-connection dialog appears, and
 * its button checks again, showing a fresh dialog until the network returns and the licence answer
 * comes. The helpers read a dialog's message, press its positive button and idle the looper, and
 * put every network type into one state.
 */
package com.renverel.krcs.activities

import android.app.Dialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.TestBackend
import com.renverel.krcs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun message(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message).text.toString()

    private fun click(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun setNetwork(state: NetworkInfo.State) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // ShadowNetworkInfo takes both a detailed and a coarse state, kept matching here.
        val detailed = if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        cm.allNetworkInfo.forEach {
            shadowOf(cm).setNetworkInfo(it.type, ShadowNetworkInfo.newInstance(detailed, it.type, 0, true, state))
        }
    }

    @Test
    fun withNetworkTheLicenceIsRefusedAndOkCloses() {
        TestBackend.use()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The licence answer comes back asynchronously, so the looper is run until a dialog shows.
        TestBackend.idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(message(dialog), message(dialog).contains("no licence"))
        click(dialog)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutNetworkRetryChecksAgain() {
        TestBackend.use()
        setNetwork(NetworkInfo.State.DISCONNECTED)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val noConnection = ShadowDialog.getLatestDialog() as AlertDialog
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.no_connection_msg), message(noConnection))

        click(noConnection)
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // A new dialog shows that Retry checked the connection again rather than leaving the old
        // one up.
        assertNotSame(noConnection, again)
        assertEquals(context.getString(R.string.no_connection_msg), message(again))

        setNetwork(NetworkInfo.State.CONNECTED)
        click(again)
        // Waits for a dialog other than the second no-connection one, which is the licence answer.
        TestBackend.idleUntil { ShadowDialog.getLatestDialog() !== again }
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("no licence"))
    }
}
