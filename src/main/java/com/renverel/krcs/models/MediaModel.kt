package com.renverel.krcs.models

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One item of the media viewer: an image (type 1) or a page, shown from a drawable, a local uri
 * or the image url, in that order. The drawable stays in this process: it is not parcelled.
 */
data class MediaModel(
    var type: Int = 0,
    @Transient var drawable: Drawable? = null,
    @Transient var localURL: Uri? = null,
    var image: String = "",
    var name: String = ""
) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        null,
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(localURL, flags)
        parcel.writeString(image)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel = MediaModel(parcel)

        override fun newArray(size: Int): Array<MediaModel?> = arrayOfNulls(size)
    }
}
