/*
 * Wraps a list of DonationsGenre entries as a Genre subclass.
 */
package com.renverel.krcs.models.api

data class DonationsInfo(
        var detail: ArrayList<DonationsGenre>
) : Genre()
