/*
 * Holds a custom event's icon id, numeric id and name, filled by Gson from the keys below, and
 * passes through Android parcels as one marker int.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CustomEvent : Parcelable {

    @SerializedName("iconId")
    var iconId: Int = 0

    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("name")
    var name: String? = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the marker 1 goes into the parcel; iconId, id and name are not written.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CustomEvent> {
        override fun createFromParcel(parcel: Parcel): CustomEvent? {
            // A nonzero marker yields a new instance with default fields (iconId 0, id 0, name
            // empty); a zero marker yields null.
            return if (parcel.readInt() != 0) {
                CustomEvent()
            } else {
                null
            }
        }
        override fun newArray(size: Int): Array<CustomEvent?> {
            return arrayOfNulls(size)
        }
    }
}
