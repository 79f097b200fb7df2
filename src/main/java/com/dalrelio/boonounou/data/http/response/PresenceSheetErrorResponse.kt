/*
 * One presence error keyed by date and idPresence; departure is nullable and reassignable.
 */
package com.dalrelio.boonounou.data.http.response

import java.util.Date

data class PresenceSheetErrorResponse(
    val date: Date,
    val idPresence: Long,
    var departure: Date?
)
