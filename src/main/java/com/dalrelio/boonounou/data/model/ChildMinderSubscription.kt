/*
 * A Gson-mapped record of a childminder's subscription purchase: validity dates, integer flags,
 * level, periodicity, purchase state and store purchase identifiers. It is not Parcelable. The
 * JSON key "plateform" is matched exactly as spelled, and the field stays "ANDROID" when that key
 * is absent.
 */
package com.dalrelio.boonounou.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class ChildMinderSubscription {

    @SerializedName("begin")
    var begin: Date? = null

    @SerializedName("end")
    var end: Date? = null

    @SerializedName("isAcknowledged")
    var isAcknowledged: Int = 0

    /**
     * Held as Int rather than Boolean, so Gson needs numeric JSON values for these flags.
     */
    @SerializedName("isAutoRenewing")
    var isAutoRenewing: Int = 0

    @SerializedName("level")
    var level: Int = 0

    @SerializedName("periodicity")
    var periodicity: Int = 0

    @SerializedName("purchaseState")
    var purchaseState: Int = 0

    @SerializedName("childminderId")
    var childminderId: String = ""

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("purchaseTime")
    var purchaseTime: Long = 0

    @SerializedName("plateform")
    var plateform: String = "ANDROID"

    @SerializedName("sku")
    var sku: String = ""

    @SerializedName("purchaseToken")
    var purchaseToken: String = ""

    @SerializedName("orderID")
    var orderID: String = ""

}
