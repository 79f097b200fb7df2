/*
 * Gson payload for a child's holiday period: begin and end strings, the child id, and a type that
 * defaults to 0.
 */
package com.dalrelio.boonounou.data.http.dto

import com.google.gson.annotations.SerializedName

data class ChildHolidaysDto (
    @SerializedName("begin")
    var begin : String,
    @SerializedName("end")
    var end : String,
    @SerializedName("childId")
    var childId : String,
    @SerializedName("type")
    var type : Int = 0
)
