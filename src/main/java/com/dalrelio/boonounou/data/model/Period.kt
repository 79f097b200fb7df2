/*
 * Holds a period record as Gson-mapped fields: a type, periodicity settings, optional begin and
 * end dates, an id, and two lists of Schedule entries for day and night. As a Parcelable it sends
 * one int flag, and the reader turns that flag into a default-built Period.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class Period(
    @SerializedName("type") var type: Int = 0,
    @SerializedName("periodicity") var periodicity: Int = 0,
    @SerializedName("periodicityType") var periodicityType: Int = 0,
    @SerializedName("begin") var begin: Date? = null,
    @SerializedName("end") var end: Date? = null,
    @SerializedName("id") var id: Long = 1,
    @SerializedName("childSchedule") var childSchedule: ArrayList<Schedule> = ArrayList(),
    @SerializedName("childNightSchedule") var childNightSchedule: ArrayList<Schedule> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; the fields are not written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Period> {
        override fun createFromParcel(parcel: Parcel): Period? {
            // Any non-zero flag yields Period() with every default: type 0, id 1, null dates and
            // empty schedule lists. A 0 flag yields null.
            return if (parcel.readInt() != 0)
                Period()
            else
                null
        }

        override fun newArray(size: Int) = arrayOfNulls<Period>(size)
    }
}
