/*
 * BooResponse subclass carrying the JSON data array as a nullable Alert list, null when the key is
 * absent.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Alert

class GetAlertForChildResponse(status: Int, id: String, errorId: Int) : BooResponse(status, id, errorId) {
    @SerializedName("data")
    var alertList: List<Alert>? = null
}
