/*
 * BooResponse subclass storing the JSON data array as a mutable ArrayList of CustomActivity in a
 * reassignable var field.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.CustomActivity
import java.util.ArrayList

class GetCustomActivityResponse(status: Int, id: String, errorId: Int) : BooResponse(status, id, errorId) {
    @SerializedName("data")
    var customActivitList = ArrayList<CustomActivity>()
}
