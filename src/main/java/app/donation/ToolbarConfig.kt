package app.donation

import androidx.annotation.StringRes

/**
 * What a screen's header shows: the burger that opens the drawer (or else the back arrow), the
 * title, the language button and the cart button.
 */
class ToolbarConfig @JvmOverloads constructor(
    val showBurger: Boolean,
    @StringRes val titleRes: Int,
    val showLang: Boolean,
    val showBack: Boolean = true,
    val showCart: Boolean = false
)
