package com.renverel.krcs.models.api

/**
 * Result holder where every field except Code is kept as a string.
 */
data class TransactionReceipt(
    val Code : Int,
    val Description : String,
    val TrackingID : String,
    val DateOfPayment : String,
    val TransactionID : String,
    val PaymentID : String,
    val ReferenceID : String,
    val PaymentResult : String,
    val Amount : String,
    val ResponseUrl : String,
    val ErrorUrl : String
)
