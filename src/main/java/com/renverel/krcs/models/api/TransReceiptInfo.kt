/*
 * Holds six receipt text fields and flattens them into an Android Parcel so the receipt can move
 * between components. writeToParcel calls the ReceiptInfo parent first, then writes the strings in
 * declaration order; CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.renverel.krcs.models.api

import android.os.Parcel
import android.os.Parcelable

data class TransReceiptInfo(
    val TranDate: String, val TrackingNo: String, val Transaction: String,
    val Payment: String, val Reference: String, val Amount: String
) : ReceiptInfo() {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(TranDate)
        parcel.writeString(TrackingNo)
        parcel.writeString(Transaction)
        parcel.writeString(Payment)
        parcel.writeString(Reference)
        parcel.writeString(Amount)
    }

    /**
     * Reads six strings in order, and a null string from the Parcel becomes an empty string so the
     * non-null fields can still be set.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""

    ) {
    }

    companion object CREATOR : Parcelable.Creator<TransReceiptInfo> {
        override fun createFromParcel(parcel: Parcel): TransReceiptInfo {
            return TransReceiptInfo(parcel)
        }

        override fun newArray(size: Int): Array<TransReceiptInfo?> {
            return arrayOfNulls(size)
        }
    }


}
