package com.renverel.krcs.models.api

import android.os.Parcel
import android.os.Parcelable

/**
 * An item with an id, title, image and description: a category, a country, a topic or a course.
 * Subclasses add their own fields; parcelling keeps the Genre part.
 */
open class Genre(
    var id: String = "",
    var title: String = "",
    var image: String = "",
    var description: String = "",
    var fetchData: Boolean = false
) : Model(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeByte(if (fetchData) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre = Genre(parcel)

        override fun newArray(size: Int): Array<Genre?> = arrayOfNulls(size)
    }
}
