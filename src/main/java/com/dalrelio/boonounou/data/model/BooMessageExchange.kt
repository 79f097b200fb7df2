/*
 * Data class for a message exchange record, made Parcelable by writing its seven properties in
 * declaration order and reading them back in the same order through CREATOR. Both Date fields
 * travel as Serializable values, so a null date survives the round trip.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BooMessageExchange(
    var originalDate: Date? = null,
    var date: Date? = null,
    var id: Long = 0,
    var value: String? = null,
    var way: Int = 0,
    var childminderId: String? = null,
    var parentId: String? = null
) : Parcelable {
    /**
     * The write order must match the argument order in createFromParcel; adding or moving a
     * property means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(originalDate)
        parcel.writeSerializable(date)
        parcel.writeLong(id)
        parcel.writeString(value)
        parcel.writeInt(way)
        parcel.writeString(childminderId)
        parcel.writeString(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooMessageExchange> = object : Parcelable.Creator<BooMessageExchange> {
            override fun createFromParcel(`in`: Parcel): BooMessageExchange {
                // Arguments are positional, so the reads map in sequence to originalDate, date,
                // id, value, way, childminderId and parentId.
                return BooMessageExchange(
                    `in`.readSerializable() as Date?,
                    `in`.readSerializable() as Date?,
                    `in`.readLong(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<BooMessageExchange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
