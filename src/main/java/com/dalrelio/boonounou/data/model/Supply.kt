package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * date has no default, so there is no no-argument constructor and callers must pass a date. As a
 * data class, equality and hashCode cover all six fields.
 */
data class Supply(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("childId") val childId: String? = null,
    @SerializedName("date") val date: Date,
    @SerializedName("isCheck") var isCheck: Int = 0,
    @SerializedName("value") val value: Int = 0,
    @SerializedName("comment") val comment: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the contract with createFromParcel: long, string, serializable Date, int,
     * int, string. Changing one side alone misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(childId)
        parcel.writeSerializable(date)
        parcel.writeInt(isCheck)
        parcel.writeInt(value)
        parcel.writeString(comment)
    }

    companion object CREATOR : Parcelable.Creator<Supply> {
        override fun createFromParcel(parcel: Parcel): Supply {
            return Supply(
                id = parcel.readLong(),
                childId = parcel.readString(),
                date = parcel.readSerializable() as Date,
                isCheck = parcel.readInt(),
                value = parcel.readInt(),
                comment = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Supply?> {
            return arrayOfNulls(size)
        }
    }
}
