/*
 * Per-day sheet entry; day and night summaries are nullable, and nightPresence stays reassignable.
 */
package com.dalrelio.boonounou.data.http.response

data class PresenceSheetDetailResponse(
    val day: Int,
    val presence: PresenceSummary?,
    var nightPresence: PresenceSummary?,
)
