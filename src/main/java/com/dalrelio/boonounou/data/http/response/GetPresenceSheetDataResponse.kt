/*
 * Holds one child's monthly presence sheet totals, per-day details and optional lists of presence
 * and night-presence errors, which may be null rather than empty.
 */
package com.dalrelio.boonounou.data.http.response

data class GetPresenceSheetDataResponse(
    val month: String,
    val year: String,
    val childId: String,
    val totalPresenceDay: Int,
    val totalAbsenceDay: Int,
    val totalPresenceMinutes: Long,
    val totalNightPresence: Int,
    val totalNightPresenceMinutes: Long,
    val presenceErrors: List<PresenceSheetErrorResponse>?,
    val nightPresenceErrors: List<PresenceSheetErrorResponse>?,
    val presenceDetails: List<PresenceSheetDetailResponse>,
)
