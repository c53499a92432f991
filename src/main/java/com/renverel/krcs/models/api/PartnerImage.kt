package com.renverel.krcs.models.api

/**
 * One partner of the partner page, with its images.
 */
data class PartnerImage(
    var id: String = "",
    var title: String = "",
    var images: ArrayList<Image> = ArrayList()
) : Model()
