package app.donation

import androidx.annotation.StringRes

/**
 * What a screen's header shows: the burger that opens the drawer (or else the back arrow), the
 * title, the language button and the cart button. Screens pass the same five settings in this
 * order under other names too; the secondary constructors take those names.
 */
class ToolbarConfig @JvmOverloads constructor(
    val showBurger: Boolean,
    @StringRes val titleRes: Int,
    val showLang: Boolean,
    val showBack: Boolean = true,
    val showCart: Boolean = false
) {
    constructor(isLogoVisible: Boolean, @StringRes titleText: Int, isSettingVisible: Boolean,
                isNotificationVisible: Boolean, isBackVisible: Boolean = false, marker: Unit = Unit) :
            this(isLogoVisible, titleText, isSettingVisible, isNotificationVisible, isBackVisible)

    constructor(showSubHeader: Boolean, @StringRes title: Int, enableDrawer: Boolean, isCart: Boolean,
                showLogo: Boolean, marker: Any? = null) :
            this(showSubHeader, title, enableDrawer, isCart, showLogo)

    constructor(icBack: Boolean, @StringRes title: Int, search: Boolean, cartIcon: Boolean,
                profileIcon: Boolean, marker: String? = null) :
            this(icBack, title, search, cartIcon, profileIcon)
}
