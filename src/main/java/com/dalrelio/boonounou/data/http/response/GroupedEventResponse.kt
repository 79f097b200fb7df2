/*
 * Maps JSON "data" to the grouped event successes and errors; constructor errorCode defaults to 0.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName

class GroupedEventResponse(
    code: Int,
    id: String,
    errorCode: Int = 0,

    @SerializedName("data")
    val groupedEventDataResponse: GroupedEventDataResponse
) : BooResponse(code, id, errorCode)
