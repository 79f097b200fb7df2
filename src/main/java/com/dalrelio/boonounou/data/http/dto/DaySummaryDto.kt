/*
 * Day summary for one child, with keys matching the property names. The date is a java.util.Date,
 * so its JSON form depends on Gson's date settings.
 */
package com.dalrelio.boonounou.data.http.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DaySummaryDto(
    @SerializedName("childId")
    val childId: String? = null,
    @SerializedName("date")
    val date: Date? = null,
    @SerializedName("mood")
    val mood: Int = 0,
    @SerializedName("moodOther")
    val moodOther: String? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("validated")
    var validated: Int,
)
