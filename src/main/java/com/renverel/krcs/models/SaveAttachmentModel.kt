/*
 * Bundles attachment bytes, file name, path and fragment; data-class equality compares byteArray
 * by reference.
 */
package com.renverel.krcs.models

import app.base.BaseFragment

data class SaveAttachmentModel( val fileName: String,  val byteArray : ByteArray,  val mFragment : BaseFragment,  val filePath: String)
