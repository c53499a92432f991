package com.renverel.krcs.models.api

import android.os.Parcel
import android.os.Parcelable

/**
 * The server's answer to a submitted cart or course registration: the track id under which the
 * transaction details are fetched, and the payment method they are fetched for.
 */
data class PaymentInfo(
    var code: Int = 0,
    var description: String = "",
    var paymentMethod: String = "",
    var trackId: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(description)
        parcel.writeString(paymentMethod)
        parcel.writeString(trackId)
    }

    companion object CREATOR : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentInfo = PaymentInfo(parcel)

        override fun newArray(size: Int): Array<PaymentInfo?> = arrayOfNulls(size)
    }
}
