/*
 * Maps the JSON "data" object to a single Child; constructor errorCode defaults to 0.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Child

class HolidaysResponse(
    code: Int,
    id: String,
    errorCode: Int = 0,

    @SerializedName("data")
    val child: Child
): BooResponse(code, id, errorCode)
