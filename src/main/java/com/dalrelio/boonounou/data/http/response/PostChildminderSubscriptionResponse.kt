package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.DalrelioSubscription

/**
 * The "data" object maps to one DalrelioSubscription; errorCode has no default.
 */
class PostChildminderSubscriptionResponse(
    code: Int,
    id: String,
    errorCode: Int,

    @SerializedName("data")
    val data: DalrelioSubscription
): BooResponse(code, id, errorCode)
