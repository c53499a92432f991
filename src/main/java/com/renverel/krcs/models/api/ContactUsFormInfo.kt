/*
 * Carries four contact-form strings: full name, email, subject and message; unlike ContactUsInfo,
 * extends nothing.
 */
package com.renverel.krcs.models.api

data class ContactUsFormInfo(
    val FullName: String,
    val Email: String,
    val Subject: String,
    val Message: String
)
