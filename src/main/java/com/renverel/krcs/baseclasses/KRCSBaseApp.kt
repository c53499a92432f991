package com.renverel.krcs.baseclasses

import android.app.Application
import app.base.AppSettings
import app.base.Language
import com.renverel.krcs.models.api.DonationForm_Cart

/**
 * The application: holds the saved language and the donation cart of this run.
 */
class KRCSBaseApp : Application() {

    /** The saved language with the cart; reached under each of the names the screens use. */
    class AppManager(app: Application) : Language(AppSettings.prefs(app)) {
        var items: ArrayList<DonationForm_Cart> = ArrayList()
    }

    val lang: String?
        get() = appManager?.code

    override fun onCreate() {
        super.onCreate()
        instance = this
        appManager = AppManager(this)
        AppSettings.languageStore.set(appManager)
    }

    companion object {
        @JvmStatic
        var instance: KRCSBaseApp? = null
            private set

        var appManager: AppManager? = null
            @JvmName("appManagerValue") get
            private set

        @JvmStatic
        fun getAppManager() = appManager

        val cartData: AppManager?
            @JvmName("cartDataValue") get() = appManager

        @JvmStatic
        fun getCartData() = appManager

        @JvmStatic
        fun getLanguage() = appManager

        @JvmStatic
        fun getSpokenLanguage() = appManager

        @JvmStatic
        fun currentLanguage() = appManager

        @JvmStatic
        fun getAuthorization(): String = AppSettings.authorization
    }
}
