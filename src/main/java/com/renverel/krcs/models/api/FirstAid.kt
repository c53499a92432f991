/*
 * Genre subclass carrying one PDF link, held as a plain string.
 */
package com.renverel.krcs.models.api

data class FirstAid(
        var PDFlink: String

) : Genre()
