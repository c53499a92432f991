/*
 * Holds the result of fetching one attachment: the raw Retrofit response, which may be null, plus
 * the holder, position, id, image mode and view size matching AttachmentFileRequestModel, and an
 * optional bitmap or local Uri.
 */
package com.renverel.krcs.models

import android.graphics.Bitmap
import android.net.Uri
import app.donation.AttachmentHolder
import app.util3.AppConstants
import okhttp3.ResponseBody
import retrofit2.Response

data class AttachmentFileModelResponse constructor(
    val response: Response<ResponseBody>?,
    val fileName: String = "",
    var holder: AttachmentHolder? = null,
    var actualPosition: Int = 0,
    val id: String = "",
    val imageMode: AppConstants.ImageMode = AppConstants.ImageMode.AttachmentImage,
    var bitmap: Bitmap? = null,
    val imageViewWidth: Int = 0,
    val imageViewHeight: Int = 0,
    val localURL: Uri? = null
)
