/*
 * Holds editable address, telephone, fax and email strings as a Genre subtype.
 */
package com.renverel.krcs.models.api

data class VolunteerInfo(
    var Address : String,
    var Telephone : String,
    var Fax : String,
    var Email: String
) : Genre()
