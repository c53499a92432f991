package app

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.viewpager2.widget.ViewPager2
import app.base.AppSettings
import com.google.android.material.tabs.TabLayout
import com.renverel.krcs.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The backend stand-in, started once for the tests, and the app's settings pointed at it. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(0) }

    fun use(): BackendServer {
        // The device id that a device has and Robolectric leaves unset.
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        AppSettings.apiBaseUrl = server.baseUrl()
        AppSettings.licenceServerUrl = server.licenceUrl()
        return server
    }

    /** Runs the main looper until [done] holds, as the device would while a request is answered. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until Home's banners and donation tabs have come; both come before the loader is hidden. */
    fun idleUntilHomeLoaded(activity: Activity) = idleUntil {
        activity.findViewById<TabLayout>(R.id.tab_Donate).tabCount > 0 && activity.findViewById<ViewPager2>(R.id.vwpger_TopSlider).adapter != null
    }
}
