/*
 * BooResponse subclass holding one nullable Billing read from the JSON data key, null when that
 * key is missing.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Billing

class GetBillingForMonthAndYearResponse(status: Int, id: String, errorId: Int) : BooResponse(status, id, errorId) {
    @SerializedName("data")
    var billing: Billing? = null
}
