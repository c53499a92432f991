package com.renverel.krcs.models.api

import java.util.ArrayList

/**
 * Donor details are held once for the whole cart, and each list entry carries its own amount and
 * type. An empty list is not rejected.
 */
data class DonationFormInfo_Cart(
    val FirstName: String,
    val LastName: String,
    val Email: String,
    val MobileNumber: String,
    val Age: String,
    val Gender: String,
    val PaymentMethod: String,
    val DonationForm_Cart: ArrayList<DonationForm_Cart>
)
