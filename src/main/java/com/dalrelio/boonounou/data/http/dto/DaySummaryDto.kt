package com.dalrelio.boonounou.data.http.dto

import unnamed.JsonField
import java.util.Date

/**
 * Validated has no default, so every caller must pass it. Date is a Date here, not a String.
 */
data class DaySummaryDto(
    @JsonField("childId")
    val childId: String? = null,
    @JsonField("date")
    val date: Date? = null,
    @JsonField("mood")
    val mood: Int = 0,
    @JsonField("moodOther")
    val moodOther: String? = null,
    @JsonField("summary")
    val summary: String? = null,
    @JsonField("validated")
    var validated: Int,
)
