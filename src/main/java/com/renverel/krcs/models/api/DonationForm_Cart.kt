/*
 * Models one cart donation item whose displayed title and type label depend on the app's current
 * spoken language, which is read from KRCSBaseApp on every access.
 */
package com.renverel.krcs.models.api

import app.base.Language
import app.util3.AppConstants
import com.renverel.krcs.baseclasses.KRCSBaseApp

data class DonationForm_Cart(
    var donationId: String,
    var amount: String,
    var donationType: String,
    var DonationClassification: String,
    var DonationName: String,
    var DonationNameAr: String,
    var RemarksText: String
) {

    // Arabic text is used unless a non-Arabic language is set
    var _Title=""
        get() =if(KRCSBaseApp.getSpokenLanguage()?.code.let { it != null && it != "ar" }) DonationName else DonationNameAr

    /**
     * A Zakat or General code shows its code label when a non-Arabic language is set, and
     * otherwise its DonationTypeLabel text; any other donationType gives an empty string.
     */
    var _DonationType=""
        get() = if(donationType== AppConstants.DonationTypeCode.Zakat.label) {if(KRCSBaseApp.getSpokenLanguage()?.code.let { it != null && it != "ar" }) AppConstants.DonationTypeCode.Zakat.label else AppConstants.DonationTypeLabel.Zakat.label}
        else if(donationType== AppConstants.DonationTypeCode.General.label) {if(KRCSBaseApp.getSpokenLanguage()?.code.let { it != null && it != "ar" }) AppConstants.DonationTypeCode.General.label else AppConstants.DonationTypeLabel.General.label}
        else ""
}
