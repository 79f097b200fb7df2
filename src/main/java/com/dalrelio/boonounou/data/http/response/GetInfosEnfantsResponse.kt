/*
 * BooResponse subclass whose JSON data object parses into a nullable GetInfosEnfantsDataResponse.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName

class GetInfosEnfantsResponse(status: Int, id: String, errorId: Int) : BooResponse(status, id, errorId) {
    @SerializedName("data")
    var getEventByDayForChildDataResponse: GetInfosEnfantsDataResponse? = null
}
