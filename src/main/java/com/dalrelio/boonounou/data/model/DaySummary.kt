/*
 * Gson-mapped summary of one child's day, with a mood code, optional mood text and summary text;
 * validated has no default, so code that constructs one must pass it.
 */
package com.dalrelio.boonounou.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DaySummary(
    @SerializedName("id")
    var id: Long = 0,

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
    var validated: Int
)
