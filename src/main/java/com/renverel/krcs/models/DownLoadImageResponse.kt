/*
 * Pairs an image response body with its counter, file name and local Uri, where both the body and
 * the Uri may be null.
 */
package com.renverel.krcs.models

import android.net.Uri
import okhttp3.ResponseBody

data class DownLoadImageResponse constructor(val imgCounter: Int, val defaultResponse: ResponseBody?, val fileName: String, var localURL: Uri?)
