/*
 * Describes a subscription record that Gson reads from the keys below and that travels between
 * Android components as a Parcelable. writeToParcel and createFromParcel must stay in step: both
 * handle the six values in constructor order, the strings through writeString and the two dates as
 * Serializable objects.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class DalrelioSubscription (
    @SerializedName("subscriptionKreoStatus")
    val subscriptionKreoStatus : String? = "",
    @SerializedName("platform")
    val platform : String = "",
    @SerializedName("anniversaryDate")
    val anniversaryDate : Date,
    @SerializedName("sku")
    val sku : String? = null,
    @SerializedName("alias")
    val alias : String = "",
    @SerializedName("endDate")
    val endDate : Date? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscriptionKreoStatus)
        parcel.writeString(platform)
        // Date is Serializable, so both dates travel as serialized objects, and endDate may be
        // written as null.
        parcel.writeSerializable(anniversaryDate)
        parcel.writeString(sku)
        parcel.writeString(alias)
        parcel.writeSerializable(endDate)
    }

    companion object CREATOR : Parcelable.Creator<DalrelioSubscription> {
        override fun createFromParcel(parcel: Parcel): DalrelioSubscription {
            // Reads back in write order. Platform and alias use !!, so a null string there throws
            // NullPointerException, and a null anniversaryDate fails the non-null cast to Date.
            return DalrelioSubscription(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<DalrelioSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
