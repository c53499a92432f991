/*
 * Makes a receipt's three strings Parcelable, so they can travel in an Intent or Bundle: CREATOR
 * rebuilds the object through the Parcel constructor, which reads back what writeToParcel wrote.
 */
package com.renverel.krcs.models.api

import android.os.Parcel
import android.os.Parcelable

/**
 * What a receipt screen shows: a status line, a transaction status and a message.
 */
open class ReceiptInfo(
    var status: String = "",
    var transStatus: String = "",
    var message: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order status, transStatus, message must match the constructor's reads, where a null
        // read becomes an empty string.
        parcel.writeString(status)
        parcel.writeString(transStatus)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<ReceiptInfo> {
        override fun createFromParcel(parcel: Parcel): ReceiptInfo = ReceiptInfo(parcel)

        override fun newArray(size: Int): Array<ReceiptInfo?> = arrayOfNulls(size)
    }
}
