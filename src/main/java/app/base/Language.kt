package app.base

import android.content.SharedPreferences

/**
 * The saved language of the app ("ar" or "en"); "en", the language the screens start in, until one
 * is chosen.
 */
open class Language(private val prefs: SharedPreferences) {

    @get:JvmName("codeValue")
    val code: String?
        get() = prefs.getString(AppSettings.LANGUAGE, "en")

    /** Whether a language has been chosen and saved. */
    val isSaved: Boolean
        get() = prefs.contains(AppSettings.LANGUAGE)

    fun getCode(): String? = code

    fun code(): String? = code

    fun save(code: String) {
        prefs.edit().putString(AppSettings.LANGUAGE, code).apply()
    }
}
