/*
 * Maps the JSON "data" array into supplyList of Supply items; unlike some responses, errorCode has
 * no default.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Supply

class GetSupplyResponse(
    code: Int,
    id: String,
    errorCode: Int,

    @SerializedName("data")
    val supplyList: List<Supply>
): BooResponse(code, id, errorCode)
