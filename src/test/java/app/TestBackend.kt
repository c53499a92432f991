package app

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.viewpager2.widget.ViewPager2
import app.base.AppSettings
import com.google.android.material.tabs.TabLayout
import com.renverel.krcs.R
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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

    @Volatile private var answer = 200 to ByteArray(0)
    /** While set, the server of answerAll holds its answers, as a slow network would, so that a test can leave a screen first. */
    @Volatile var holdAnswers = false
    /** How many calls the server of answerAll has answered. */
    val answered = java.util.concurrent.atomic.AtomicInteger()
    private val answering: HttpServer by lazy {
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") {
                val (status, body) = answer
                while (holdAnswers) Thread.sleep(10)
                it.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
                it.responseBody.write(body)
                it.close()
                answered.incrementAndGet()
            }
            start()
        }
    }

    /** Points the app's API at a server that answers every call with [status] and [body]: answers the stand-in never gives. */
    fun answerAll(status: Int, body: String = "", hold: Boolean = false) {
        answer = status to body.toByteArray()
        holdAnswers = hold
        AppSettings.apiBaseUrl = "http://127.0.0.1:${answering.address.port}/api/Data/"
    }

    /** The live threads of java.util.Timer, on which the banner sliders advance. */
    fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }.toSet()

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
