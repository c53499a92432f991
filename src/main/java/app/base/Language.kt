package app.base

import android.content.SharedPreferences

/**
 * The saved language of the app ("ar" or "en"); null until one is chosen.
 */
open class Language(private val prefs: SharedPreferences) {

    @get:JvmName("codeValue")
    val code: String?
        get() = prefs.getString(AppSettings.LANGUAGE, null)

    fun getCode(): String? = code

    fun code(): String? = code

    fun save(code: String) {
        prefs.edit().putString(AppSettings.LANGUAGE, code).apply()
    }
}
