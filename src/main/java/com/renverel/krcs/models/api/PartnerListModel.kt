package com.renverel.krcs.models.api

/**
 * A row of the partner list.
 */
data class PartnerListModel(
    var id: String,
    var title: String,
    var images: ArrayList<Image>
) : Model()
