package app

import android.os.Looper
import android.provider.Settings
import app.base.AppSettings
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
}
