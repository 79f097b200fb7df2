/*
 * Gson maps JSON date and idPresence here, and missing keys leave null and 0.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import java.util.Date

class BillingErrorResponse {
    @SerializedName("date")
    var date: Date? = null
    @SerializedName("idPresence")
    var idPresence: Long = 0
}
