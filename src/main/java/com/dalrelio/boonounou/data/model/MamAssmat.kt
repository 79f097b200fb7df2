/*
 * Person record with id, names, status, mam and email, mapped by Gson and parcelled field by
 * field. writeToParcel writes the six strings in constructor order and CREATOR reads them back in
 * that same order, so reordering either side shifts every value.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MamAssmat( @SerializedName("id")
                      var id: String = "",
                      @SerializedName("name")
                      var name: String? = "",
                      @SerializedName("firstName")
                      var firstname: String = "",
                      @SerializedName("status")
                      var status: String = "",
                      @SerializedName("mam")
                      var mam: String = "",
                      @SerializedName("email")
                      var email: String = ""
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android parcel framework
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MamAssmat> {
            override fun createFromParcel(parcel: Parcel): MamAssmat {
                // Only name may come back null; the other five use !!, so a null string at those
                // positions throws NullPointerException.
                return MamAssmat(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MamAssmat?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getFullName(): String {
        // Adds a space and name only when name is non-empty: firstname "Ana" with name "Roy" gives
        // "Ana Roy", and with name null or "" gives "Ana".
        return "$firstname${if (name.isNullOrEmpty()) "" else " $name"}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(firstname)
        parcel.writeString(status)
        parcel.writeString(mam)
        parcel.writeString(email)
    }
}
