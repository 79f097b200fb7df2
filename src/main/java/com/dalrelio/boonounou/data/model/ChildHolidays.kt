/*
 * An absence period for a child, holding begin and end dates, a type code, an id that defaults to
 * 1 and the owning child's id, all filled by Gson from the named JSON keys. Like Child, it parcels
 * only a marker, so unparcelling gives a default instance without these values.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class ChildHolidays : Parcelable {

    @SerializedName("begin")
    var begin: Date? = null

    @SerializedName("end")
    var end: Date? = null

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("id")
    var id: Long = 1

    @SerializedName("childId")
    var childId: String = ""
    override fun describeContents(): Int {
        return 0
    }

    // Only a presence marker is parcelled; the fields are not carried over.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildHolidays> = object : Parcelable.Creator<ChildHolidays> {
            override fun createFromParcel(parcel: Parcel): ChildHolidays? {
                // A 0 marker yields null; the 1 written by writeToParcel yields a ChildHolidays
                // with every field at its default.
                return if (parcel.readInt() == 0) {
                    null
                } else {
                    ChildHolidays()
                }
            }

            override fun newArray(size: Int): Array<ChildHolidays?> {
                return arrayOfNulls(size)
            }
        }
    }
}
