/*
 * BooResponse subclass with one nullable Menu read from the JSON data key.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Menu

class GetMenuForDateResponse(status: Int, id: String, errorId: Int) : BooResponse(status, id, errorId) {
    @SerializedName("data")
    var menu: Menu? = null
}
