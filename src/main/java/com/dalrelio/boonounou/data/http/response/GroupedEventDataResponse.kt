/*
 * Splits a grouped event result into successes and errors, read from "eventSuccess" and
 * "eventErrors".
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName

data class GroupedEventDataResponse(
    @SerializedName("eventSuccess")
    val successList: List<GroupedEventSuccessResponse>,

    @SerializedName("eventErrors")
    val errorList: List<GroupedEventErrorResponse>
)
