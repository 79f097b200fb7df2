/*
 * Read-only alert record for a child, with a direction code, several dates, a parent, a comment
 * and a value. Every field starts at null, 0 or false and has no setter or constructor parameter.
 * It crosses parcels as one marker int.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class ExchangeAlert : Parcelable {

    val date: Date? = null
    val id: Long = 0L
    val isCheck: Boolean = false
    val childId: String? = null
    val way: Int = 0
    val originalDate: Date? = null
    val originalDateCheck: Date? = null
    val originalDateComment: Date? = null
    val dateComment: Date? = null
    val parent: Parent? = null
    val comment: String? = null
    val value: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ExchangeAlert> {
        override fun createFromParcel(parcel: Parcel): ExchangeAlert? {
            // A nonzero marker returns a new instance, so every field comes back at its declared
            // default; zero returns null.
            return if (parcel.readInt() != 0) {
                ExchangeAlert()
            } else {
                null
            }
        }
        override fun newArray(size: Int): Array<ExchangeAlert?> {
            return arrayOfNulls(size)
        }
    }
}
