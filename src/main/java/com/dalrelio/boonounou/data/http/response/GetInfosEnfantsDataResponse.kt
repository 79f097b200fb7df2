/*
 * Maps one JSON object with the keys child, events, presence, nightPresence, lastNightPresence and
 * summary. Every property is nullable and mutable, so any missing key leaves null and readers must
 * handle it.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.DaySummary
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Presence

class GetInfosEnfantsDataResponse(
    @field:SerializedName("child") var child: String?,
    @field:SerializedName("events") var events: List<Event>?,
    @field:SerializedName("presence") var presence: Presence?,
    @field:SerializedName("nightPresence") var nightPresence: Presence?,
    @field:SerializedName("lastNightPresence") var lastNightPresence: Presence?,
    @field:SerializedName("summary") var summary: DaySummary?
)
