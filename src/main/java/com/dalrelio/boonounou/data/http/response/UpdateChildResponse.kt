/*
 * Response whose JSON "data" field becomes a Child, while status, id and code go to BooResponse.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Child

class UpdateChildResponse (
    status: Int,
    id: String,
    code: Int,
    @SerializedName("data")
    val child:Child
):BooResponse(status, id, code)
