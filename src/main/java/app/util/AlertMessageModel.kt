package app.util

import android.content.Context

/**
 * What AppUtils.showAlert shows. An empty negative text shows no negative button; exitApp makes the
 * positive button end the app.
 */
data class AlertMessageModel(
    val activity: Context?,
    val title: String,
    val message: String?,
    val cancelable: Boolean = false,
    val positiveBnText: String,
    val negativeText: String = "",
    val exitApp: Boolean = false
) {
    val context: Context? get() = activity
    val positiveText: String get() = positiveBnText
}
