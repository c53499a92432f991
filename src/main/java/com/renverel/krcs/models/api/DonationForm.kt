/*
 * Carries one donation's donor, amount and payment details, all held as plain strings without
 * format checks.
 */
package com.renverel.krcs.models.api

data class DonationForm(
    val DonationId: String,
    val FirstName: String,
    val LastName: String,
    val Email:  String,
    val MobileNumber: String,
    val Age: String,
    val Gender: String,
    val Amount: String,
    val DonationType: String,
    val PaymentMethod: String,
    val DonationClassification: String
)
