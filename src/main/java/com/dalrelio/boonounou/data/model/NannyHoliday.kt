/*
 * Holds a holiday period with its user id and a comment, mapped to JSON through Gson annotations,
 * and implements Parcelable by writing a single integer in place of its fields.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

class NannyHoliday : Parcelable {
    @field:SerializedName("begin") var begin: Date? = null
    @field:SerializedName("end") var end: Date? = null
    @field:SerializedName("id") var id: Long = 1
    @field:SerializedName("userId") var userId: String= ""
    @field:SerializedName("comment") var comment: String = ""

    // Only a presence marker is parcelled; the fields are not written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NannyHoliday> {

        override fun createFromParcel(parcel: Parcel): NannyHoliday? {
            // A nonzero marker gives a new instance holding only the default values, such as null
            // dates and id 1, while a zero marker gives null.
            return if (parcel.readInt() != 0) {
                NannyHoliday()
            }else{
                null
            }
        }

        override fun newArray(size: Int): Array<NannyHoliday?> {
            return arrayOfNulls(size)
        }
    }
}
