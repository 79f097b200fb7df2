package com.dalrelio.boonounou.data.http.body

import com.dalrelio.boonounou.data.model.MamAssmat
import com.google.gson.annotations.SerializedName
import java.util.Date

/** The child childId with its new planning periods, parents and billing. */
class UpdateChildWithPeriodBody(
    @SerializedName("childId") val childId: String,
    name: String, firstname: String, birthday: Date, sex: String, childminderId: String, childPeriod: List<PeriodBody>,
    parents: List<ParentBody>, hours: Double, tarifValue: Double, oldHours: Double, oldTarif: Double, extraValue: Double,
    billingMode: Int, currency: String, oldValue: Double, oldTotal: Double, totalValue: Double, resultValue: Double,
    oldResult: Double, assistant: MamAssmat?
) : PostChildWithPeriodBody(name, firstname, birthday, sex, childminderId, childPeriod, parents, hours, tarifValue, oldHours, oldTarif,
    extraValue, billingMode, currency, oldValue, oldTotal, totalValue, resultValue, oldResult, assistant)
