/*
 * Holds one presence entry: a date, day and night texts and times, error flags for each half, and
 * a missing-day flag. It is Parcelable so it can travel through Android Intents or Bundles.
 * writeToParcel and the Parcel constructor must keep the same field order, and booleans are stored
 * as the ints 1 or 0.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PresenceSheetDetails(
    val date: String,
    val dayText: String,
    val nightText: String,
    val hasDayError: Boolean,
    val hasNightError: Boolean,
    val dayTime: String,
    val nightTime: String,
    val isMissingDay: Boolean
) : Parcelable {

    override fun toString(): String {
        return "PresenceSheetDetailsModel(date=$date, dayText=$dayText, nightText=$nightText, hasDayError=$hasDayError, hasNightError=$hasNightError, dayTime=$dayTime, nightTime=$nightTime, isMissingDay=$isMissingDay)"
    }

    /**
     * Reads fields in exactly the write order. A null string throws through !!, and any nonzero
     * int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(dayText)
        parcel.writeString(nightText)
        parcel.writeInt(if (hasDayError) 1 else 0)
        parcel.writeInt(if (hasNightError) 1 else 0)
        parcel.writeString(dayTime)
        parcel.writeString(nightTime)
        parcel.writeInt(if (isMissingDay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable lookup expects a companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<PresenceSheetDetails> {
        override fun createFromParcel(parcel: Parcel): PresenceSheetDetails {
            return PresenceSheetDetails(parcel)
        }

        override fun newArray(size: Int): Array<PresenceSheetDetails?> {
            return arrayOfNulls(size)
        }
    }

}
