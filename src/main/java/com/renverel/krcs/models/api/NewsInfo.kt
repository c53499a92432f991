/*
 * Genre subclass adding a summary and a date, both plain strings.
 */
package com.renverel.krcs.models.api

data class NewsInfo(
        var Summary: String,
        var date: String
) : Genre()
