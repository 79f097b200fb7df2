package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class Sickness(
    @SerializedName("childId") var childId: String = "",
    @SerializedName("id") var id: Long = 1,
    @SerializedName("begin") var begin: Date? = null,
    @SerializedName("end") var end: Date? = null,
    @SerializedName("name") var name: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("treatment") var treatment: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; the fields are not written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Sickness> {
        override fun createFromParcel(parcel: Parcel): Sickness? {
            // A non-zero flag returns Sickness() with id 1, null dates and an empty childId and
            // texts. A 0 flag returns null.
            return if (parcel.readInt() != 0)
                Sickness()
            else
                null
        }

        override fun newArray(size: Int) = arrayOfNulls<Sickness>(size)
    }
}
