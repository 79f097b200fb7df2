/*
 * Gson-mapped record whose string fields are non-null and default to empty, made Parcelable with a
 * single marker int that the CREATOR reads back.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AppAllergiesDisease : Parcelable {
    @SerializedName("id")
    var id: Long = 1
    @SerializedName("childId")
    var childId: String = ""
    @SerializedName("type")
    var type: Int = 0
    @SerializedName("name")
    var name: String = ""
    @SerializedName("description")
    var description: String = ""
    @SerializedName("treatment")
    var treatment: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Only the marker 1 is written, and createFromParcel turns it back into a default
        // instance.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<AppAllergiesDisease> {
        override fun createFromParcel(`in`: Parcel): AppAllergiesDisease? {
            // A nonzero marker gives a new instance and 0 gives null, so callers reading a parcel
            // must allow a null result.
            return if (`in`.readInt() != 0) {
                AppAllergiesDisease()
            } else null
        }

        override fun newArray(size: Int): Array<AppAllergiesDisease?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AppAllergiesDisease> = Creator()
    }
}
