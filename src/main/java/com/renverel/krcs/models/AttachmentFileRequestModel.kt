/*
 * Describes one attachment to fetch: its uri and file name, the holder and position it belongs to,
 * the target view size, and whether a bitmap is required.
 */
package com.renverel.krcs.models

import app.donation.AttachmentHolder
import app.util3.AppConstants

data class AttachmentFileRequestModel(
    val uri: String,
    val fileName: String = "",
    var holder: AttachmentHolder? = null,
    var actualPosition: Int = 0,
    val id: String = "",
    val imageMode: AppConstants.ImageMode = AppConstants.ImageMode.AttachmentImage,
    val imageViewWidth: Int,
    val imageViewHeight: Int,
    var isBitmapRequired: Boolean
)
