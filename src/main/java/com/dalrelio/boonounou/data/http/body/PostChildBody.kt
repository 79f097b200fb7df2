package com.dalrelio.boonounou.data.http.body

import com.dalrelio.boonounou.data.model.MamAssmat
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A new child with its week schedule, parents and billing. billingMode is 0 for a monthly contract, 1 for actual cost, 2 for none.
 */
open class PostChildBody(
    @SerializedName("name") val name: String,
    @SerializedName("firstname") val firstname: String,
    @SerializedName("birthday") val birthday: Date,
    @SerializedName("sex") val sex: String,
    @SerializedName("childminderId") val childminderId: String,
    @SerializedName("childSchedule") val childSchedule: List<ScheduleBody>,
    @SerializedName("parents") val parents: List<ParentBody>,
    @SerializedName("hours") val hours: Double,
    @SerializedName("tarifValue") val tarifValue: Double,
    @SerializedName("oldHours") val oldHours: Double,
    @SerializedName("oldTarif") val oldTarif: Double,
    @SerializedName("extraValue") val extraValue: Double,
    @SerializedName("billingMode") val billingMode: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("oldValue") val oldValue: Double,
    @SerializedName("oldTotal") val oldTotal: Double,
    @SerializedName("totalValue") val totalValue: Double,
    @SerializedName("resultValue") val resultValue: Double,
    @SerializedName("oldResult") val oldResult: Double,
    @SerializedName("assistant") val assistant: MamAssmat?
)
