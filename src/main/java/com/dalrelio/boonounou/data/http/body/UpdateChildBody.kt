package com.dalrelio.boonounou.data.http.body

import com.dalrelio.boonounou.data.model.MamAssmat
import com.google.gson.annotations.SerializedName
import java.util.Date

/** The child childId with its new schedule, parents and billing. */
class UpdateChildBody(
    @SerializedName("childId") val childId: String,
    name: String, firstname: String, birthday: Date, sex: String, childminderId: String, childSchedule: List<ScheduleBody>,
    parents: List<ParentBody>, hours: Double, tarifValue: Double, oldHours: Double, oldTarif: Double, extraValue: Double,
    billingMode: Int, currency: String, oldValue: Double, oldTotal: Double, totalValue: Double, resultValue: Double,
    oldResult: Double, assistant: MamAssmat?
) : PostChildBody(name, firstname, birthday, sex, childminderId, childSchedule, parents, hours, tarifValue, oldHours, oldTarif,
    extraValue, billingMode, currency, oldValue, oldTotal, totalValue, resultValue, oldResult, assistant)
