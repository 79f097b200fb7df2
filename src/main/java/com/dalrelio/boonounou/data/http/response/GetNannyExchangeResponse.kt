package com.dalrelio.boonounou.data.http.response

import com.dalrelio.boonounou.data.model.ExchangeAlert
import com.google.gson.annotations.SerializedName

/** The messages that parents sent to the childminder about her availability. */
class GetNannyExchangeResponse(status: Int, id: String, errorId: Int, @field:SerializedName("data")
val nannyExchangeList: List<ExchangeAlert>) : BooResponse(status, id, errorId)
