/*
 * Groups a payment's result fields, all plain strings except the integer code: identifiers,
 * payment date, amount, result text and two URLs.
 */
package com.renverel.krcs.models.api

data class TransactionReceipt(
    val code : Int,
    val description : String,
    val trackingID : String,
    val dateOfPayment : String,
    val transactionID : String,
    val paymentID : String,
    val referenceID : String,
    val PaymentResult : String,
    val amount : String,
    val ResponseUrl : String,
    val ErrorUrl : String
)
