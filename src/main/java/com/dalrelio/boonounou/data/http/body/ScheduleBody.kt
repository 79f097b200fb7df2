package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

/** One day of a schedule: day is the weekday's number, begin and end are times (HH:mm). */
class ScheduleBody {
    @SerializedName("day") var day: String? = null
    @SerializedName("begin") var begin: String? = null
    @SerializedName("end") var end: String? = null
    @SerializedName("alternateValue") var alternateValue: Int = 0
}
