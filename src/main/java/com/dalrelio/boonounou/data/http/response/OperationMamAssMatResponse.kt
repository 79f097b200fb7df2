/*
 * Maps the JSON "data" array to a list of MamAssmat entries; errorCode must be passed explicitly.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.MamAssmat

class OperationMamAssMatResponse(
    code: Int,
    id: String,
    errorCode: Int,

    @SerializedName("data")
    val data: List<MamAssmat>
): BooResponse(code, id, errorCode)
