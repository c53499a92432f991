/*
 * API banner record with title, image, integer link type and link id, extending Model.
 */
package com.renverel.krcs.models.api

data class BannerInfo(
    val Title: String,
    val Image: String,
    val LinkType: Int,
    val LinkId: String
): Model()
