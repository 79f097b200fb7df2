/*
 * BooResponse subclass wrapping a nested data object read from the JSON data key. eventList and
 * presence both read through that object, so callers check responseIsAvailable before touching
 * them.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Presence

class GetEventByDayForChildResponse(status: Int, id: String, errorId: Int) : BooResponse(status, id, errorId) {
    @SerializedName("data")
    var getEventByDayForChildDataResponse: GetEventByDayForChildDataResponse? = null

    /**
     * Both getters use !!, so either one throws NullPointerException whenever the nested data
     * object is null.
     */
    val eventList: List<Event>
        get() = getEventByDayForChildDataResponse!!.eventDtoList

    val presence: Presence
        get() = getEventByDayForChildDataResponse!!.presenceDto

    fun responseIsAvailable(): Boolean {
        return getEventByDayForChildDataResponse != null
    }
}
