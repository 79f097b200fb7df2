package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

/** One planning period of a child: its dates, its type and its day and night schedules. */
class PeriodBody {
    @SerializedName("begin") var begin: String? = null
    @SerializedName("end") var end: String? = null
    @SerializedName("type") var type: Int = 0
    @SerializedName("periodicity") var periodicity: Int = 0
    @SerializedName("periodicityType") var periodicityType: Int = 0
    @SerializedName("childSchedule") var childSchedule: List<ScheduleBody> = emptyList()
    @SerializedName("childNightSchedule") var childNightSchedule: List<ScheduleBody> = emptyList()
}
