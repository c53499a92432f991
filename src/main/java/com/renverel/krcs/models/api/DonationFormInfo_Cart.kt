/*
 * Groups donor details with a list of cart donation items for Gson.
 */
package com.renverel.krcs.models.api

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Gson names methodType PaymentMethod and items DonationForm_Cart; other properties keep their
 * Kotlin names.
 */
data class DonationFormInfo_Cart(
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobileNumber: String,
    val age: String,
    val gender: String,
    @SerializedName("PaymentMethod") val methodType: String,
    @SerializedName("DonationForm_Cart") val items: ArrayList<DonationForm_Cart>
)
