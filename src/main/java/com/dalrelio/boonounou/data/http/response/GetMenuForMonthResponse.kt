/*
 * BooResponse subclass with a nullable Menu list read from the JSON data array.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Menu

class GetMenuForMonthResponse(status: Int, id: String, errorId: Int) : BooResponse(status, id, errorId) {
    @SerializedName("data")
    var menuList: List<Menu>? = null
}
