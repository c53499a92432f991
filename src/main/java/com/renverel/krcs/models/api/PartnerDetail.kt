/*
 * Model with title, image, description and a list of PartnerImage entries.
 */
package com.renverel.krcs.models.api

data class PartnerDetail(
        var Title: String,
        var Image: String,
        var description: String,
        var detail: ArrayList<PartnerImage>
) : Model()
