/*
 * Holds a file name, target path and nullable input stream for attachment content.
 */
package com.renverel.krcs.models

import java.io.InputStream

data class SaveAttachmentByteArrayModel(val fileName: String, val inputStream: InputStream?, val filePath: String)
