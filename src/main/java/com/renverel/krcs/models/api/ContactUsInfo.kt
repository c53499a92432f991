/*
 * Contact details record of address, telephone, fax and email strings, extending Model.
 */
package com.renverel.krcs.models.api

data class ContactUsInfo(
    val Address: String,
    val Telephone: String,
    val Fax: String,
    val Email: String
): Model()
