/*
 * Maps JSON "data" to a presence sheet; the constructor's errorCode parameter defaults to 0.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName

class GetPresenceSheetResponse(
    code: Int,
    id: String,
    errorCode: Int = 0,

    @SerializedName("data")
    var data: GetPresenceSheetDataResponse
): BooResponse(code, id, errorCode)
