package com.dalrelio.boonounou.data.http.response

import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Presence
import com.google.gson.annotations.SerializedName

/** The "data" of GetEventByDayForChildResponse: a child's events and presence on one day. */
class GetEventByDayForChildDataResponse(
    @SerializedName("events") val eventDtoList: List<Event>,
    @SerializedName("presence") val presenceDto: Presence
)
