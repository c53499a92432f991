/*
 * Carries a status flag that defaults to false and a new path that defaults to empty.
 */
package com.renverel.krcs.models

data class FileSizeValidationStatus constructor(
    var status: Boolean = false,
    var newPath: String = ""
)
