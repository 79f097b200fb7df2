package com.dalrelio.boonounou.data.http.dto

import unnamed.JsonField

/**
 * Begin and end are plain strings, and type is 0 when not given.
 */
data class ChildHolidaysDto (
    @JsonField("begin")
    var begin : String,
    @JsonField("end")
    var end : String,
    @JsonField("childId")
    var childId : String,
    @JsonField("type")
    var type : Int = 0
)
