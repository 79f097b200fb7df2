package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson matches on the annotation value, so the JSON key stays "isPresence" for presenceType and
 * "expectedDepartureParent" for expectedDepartureParentIdentifier, whatever the properties are
 * called.
 */
class Presence(
    @SerializedName("childId") var childId: String? = "",
    @SerializedName("isPresence") var presenceType: Int = 0,
    @SerializedName("lastMeal") var lastMeal: String? = "",
    @SerializedName("lastNight") var lastNight: String? = "",
    @SerializedName("comment") var comment: String? = "",
    @SerializedName("date") var date: Date? = null,
    @SerializedName("expectedDepartureTime") var expectedDepartureTime: Date? = null,
    @SerializedName("messageArrival") var messageArrival: String? = "",
    @SerializedName("messageDeparture") var messageDeparture: String? = "",
    @SerializedName("departure") var departure: Date? = null,
    @SerializedName("id") var id: String? = "",
    @SerializedName("expectedDepartureParent") var expectedDepartureParentIdentifier: String? = "",
    @SerializedName("departureParent") var departureParent: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; the fields are not written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Presence> {
        override fun createFromParcel(parcel: Parcel): Presence? {
            // A non-zero flag gives Presence() with empty strings, presenceType 0 and null dates.
            // A 0 flag gives null.
            return if (parcel.readInt() != 0)
                Presence()
            else
                null
        }

        override fun newArray(size: Int) = arrayOfNulls<Presence>(size)
    }
}
