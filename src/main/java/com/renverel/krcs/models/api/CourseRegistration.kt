/*
 * Collects one person's course registration: course id, name, contact, age, gender, language and
 * payment method, every field including Age typed as String.
 */
package com.renverel.krcs.models.api

data class CourseRegistration(
    val CourseId: String,
    val FirstName: String,
    val LastName: String,
    val Email: String,
    val MobileNumber: String,
    val Age: String,
    val Gender: String,
    val Language: String,
    val PaymentMethod: String
)
