package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * isPresence defaults to 1 here, while Presence's field under the same key defaults to 0. id
 * defaults to 0, and lastMeal and lastNight are read-only after construction.
 */
class Transmission(
    @SerializedName("childId") var childId: String = "",
    @SerializedName("isPresence") var isPresence: Int = 1,
    @SerializedName("lastMeal") val lastMeal: String = "",
    @SerializedName("lastNight") val lastNight: String = "",
    @SerializedName("comment") var comment: String = "",
    @SerializedName("mood") var mood: Int = 0,
    @SerializedName("id") var id: Long = 0,
    @SerializedName("date") var date: Date? = null,
    @SerializedName("expectedDepartureTime") var expectedDepartureTime: Date? = null,
    @SerializedName("messageArrival") var messageArrival: String = "",
    @SerializedName("expectedDepartureParent") var expectedDepartureParent: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; the fields are not written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Transmission> {
        override fun createFromParcel(parcel: Parcel): Transmission? {
            // A non-zero flag gives Transmission() with those defaults. A 0 flag gives null.
            return if (parcel.readInt() != 0)
                Transmission()
            else
                null
        }

        override fun newArray(size: Int) = arrayOfNulls<Transmission>(size)
    }
}
