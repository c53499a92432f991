/*
 * Holds a volunteer's editable personal details, all as strings, including age.
 */
package com.renverel.krcs.models.api

data class VolunteerForm(
    var FirstName: String,
    var LastName: String,
    var Email: String,
    var MobileNumber: String,
    var Age: String,
    var Gender: String
)
