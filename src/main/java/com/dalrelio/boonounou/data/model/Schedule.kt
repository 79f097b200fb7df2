package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Schedule(
    @SerializedName("day") var day: Int = 1,
    @SerializedName("alternateValue") var alternateValue: Int = 0,
    @SerializedName("begin") var begin: String? = "",
    @SerializedName("end") var end: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; the fields are not written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule? {
            // A non-zero flag builds Schedule() with day 1, alternateValue 0 and empty times.
            return if (parcel.readInt() != 0)
                Schedule()
            else
                null
        }

        override fun newArray(size: Int) = arrayOfNulls<Schedule>(size)
    }
}
