package app.util

import app.base.AppSettings

/**
 * Holds the message an error alert shows next, and whether a language has been saved yet.
 */
class ErrorStore {
    companion object {
        val isLanguageSaved: Boolean
            get() = AppSettings.languageStore.get()?.isSaved == true

        var message: String? = null

        fun tag(): String = "KRCS"
    }

    /** The kind of control a screen looks up. */
    enum class ButtonType { Button }
}
