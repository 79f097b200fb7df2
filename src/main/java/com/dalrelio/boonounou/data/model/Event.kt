/*
 * Models a timed child event, with begin and end dates, type and subType codes, a smiley, a night
 * flag and texts, that Gson fills from the keys below. Its Parcelable side writes only one marker
 * int, so a parcel round trip yields an Event holding default field values.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class Event : Parcelable {

    @SerializedName("id")
    var id: String? = ""

    @SerializedName("childId")
    var childId: String? = ""

    @SerializedName("begin")
    var begin: Date? = null

    @SerializedName("end")
    var end: Date? = null

    @SerializedName("comment")
    var comment: String? = ""

    @SerializedName("value")
    var value: String? = ""

    @SerializedName("message")
    var message: String? = ""

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("subType")
    var subType: Int = 0

    @SerializedName("smiley")
    var smiley: Int = 0

    @SerializedName("isNightEvent")
    var isNightEvent: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the marker is written, so none of these field values reach the rebuilt Event.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event? {
            // Any nonzero marker gives a fresh Event; zero gives null, which the nullable return
            // type allows.
            return if (parcel.readInt() != 0) {
                Event()
            } else {
                null
            }
        }
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
