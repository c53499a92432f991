package com.renverel.krcs.models.api

import com.renverel.krcs.baseclasses.KRCSBaseApp

/**
 * Donation category; equality and copy cover only constructor fields, never _Title or inherited
 * state.
 */
data class DonationsGenre(
        var titleAr: String,
        var isVisible: Boolean,
        var showTarget: Boolean,
        var targetInfo: TargetInfo,
        var ShowRemarks: Boolean

) : Genre() {
    // Uses the Arabic title unless a language other than Arabic is selected
    var _Title: String = ""
        get() = if ((KRCSBaseApp.currentLanguage()?.code ?: "ar") == "ar") titleAr else title
}
