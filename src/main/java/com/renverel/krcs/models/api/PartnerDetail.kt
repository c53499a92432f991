package com.renverel.krcs.models.api

/**
 * Partner page content; Detail keeps its PartnerImage entries in list order.
 */
data class PartnerDetail(
        var Title: String,
        var Image: String,
        var Description: String,
        var Detail: ArrayList<PartnerImage>
) : Model()
