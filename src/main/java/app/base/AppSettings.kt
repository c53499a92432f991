package app.base

import android.content.Context
import android.content.SharedPreferences
import com.renverel.krcs.baseclasses.KRCSBaseApp
import java.util.concurrent.atomic.AtomicReference

/**
 * The app's settings, kept in SharedPreferences: the language, the addresses of the API and of the
 * licence server, and the authorization sent with requests.
 */
object AppSettings {
    const val LANGUAGE = "lang"
    const val API_BASE_URL = "api_base_url"
    const val LICENCE_SERVER_URL = "licence_server_url"
    const val AUTHORIZATION = "authorization"

    /** The saved language, set once the app has started. */
    val languageStore = AtomicReference<Language?>()

    fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    private fun get(key: String, default: String): String =
        KRCSBaseApp.instance?.let { prefs(it).getString(key, null) } ?: default

    private fun put(key: String, value: String) {
        KRCSBaseApp.instance?.let { prefs(it).edit().putString(key, value).apply() }
    }

    var apiBaseUrl: String
        get() = get(API_BASE_URL, "https://www.charity.example/api/Data/")
        set(value) = put(API_BASE_URL, value)

    var licenceServerUrl: String
        get() = get(LICENCE_SERVER_URL, "https://licence.charity.example/")
        set(value) = put(LICENCE_SERVER_URL, value)

    val authorization: String
        get() = get(AUTHORIZATION, "")
}
