package com.renverel.krcs.models

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One page of the media viewer. Type 1 is an image, shown from [drawable], else [localURL], else
 * the [image] URL; any other type is a document link (an http [image]) or a video id in [image].
 * [name] is the page's title. The drawable stays in memory only: it is neither parcelled nor
 * serialized.
 */
class MediaModel(
    var type: Int = 0,
    @Transient var drawable: Drawable? = null,
    var localURL: String? = null,
    var image: String = "",
    var name: String? = null
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(localURL)
        parcel.writeString(image)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaModel> {
            override fun createFromParcel(parcel: Parcel) =
                MediaModel(parcel.readInt(), null, parcel.readString(), parcel.readString() ?: "", parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<MediaModel>(size)
        }
    }
}
