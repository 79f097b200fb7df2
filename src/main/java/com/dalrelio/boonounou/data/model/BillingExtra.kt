/*
 * Extra line of a Billing, kept in its billExtras list; Gson fills it from @SerializedName keys,
 * and it is Parcelable through one marker int.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BillingExtra : Parcelable {
    @SerializedName("billId")
    var billId: Long = 0
    @SerializedName("nb")
    var nb: Double = 0.0
    @SerializedName("rate")
    var rate: Double = 0.0
    /**
     * totalRate is stored alongside nb and rate and is not recomputed from them here.
     */
    @SerializedName("totalRate")
    var totalRate: Double = 0.0
    @SerializedName("label")
    var label: String = ""
    @SerializedName("comment")
    var comment: String = ""


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes just the marker 1, for which the CREATOR returns a default BillingExtra, or null when
     * the marker is 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<BillingExtra> {
        override fun createFromParcel(`in`: Parcel): BillingExtra? {
            return if (`in`.readInt() != 0) {
                BillingExtra()
            } else null
        }

        override fun newArray(size: Int): Array<BillingExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BillingExtra> = Creator()
    }
}
