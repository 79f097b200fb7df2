/*
 * Alert record filled by Gson from the @SerializedName keys and made Parcelable: writeToParcel
 * emits one marker int, and the CREATOR rebuilds an Alert from that marker.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class Alert : Parcelable {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("date")
    var date: Date? = null
    @SerializedName("way")
    var way: Int = 0
    @SerializedName("parentId")
    var parentId: String? = null
    @SerializedName("childId")
    var childId: String? = null
    @SerializedName("childminderId")
    var childminderId: String? = null
    @SerializedName("comment")
    var comment: String? = null
    @SerializedName("value")
    var value: String? = null
    @SerializedName("originalDate")
    var originalDate:Date? = null
    @SerializedName("dateComment")
    var dateComment:Date? = null
    @SerializedName("dateCheck")
    var dateCheck:Date? = null
    @SerializedName("isCheck")
    var isCheck:Int = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the marker 1, which createFromParcel reads to decide whether to build an
     * instance.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)

    }

    class Creator : Parcelable.Creator<Alert> {
        override fun createFromParcel(`in`: Parcel): Alert? {
            // A nonzero marker yields a new Alert with default field values, and 0 yields null.
            return if (`in`.readInt() != 0) {
                Alert()
            } else null
        }

        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = Creator()
    }
}
