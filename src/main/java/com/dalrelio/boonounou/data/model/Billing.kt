/*
 * Gson-mapped bill record keyed by childId, month and year, holding rates, quantities and total
 * amounts as Double plus a list of BillingExtra lines; it has no logic, so every total is whatever
 * the JSON or caller sets.
 */
package com.dalrelio.boonounou.data.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Billing {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("childId")
    var childId: String = ""
    /**
     * Counts are Double, so fractional hours or units are kept as sent.
     */
    @SerializedName("nbHour")
    var nbHour: Double = 0.0
    @SerializedName("extraHourlyRate")
    var extraHourlyRate: Double = 0.0
    @SerializedName("hourlyRate")
    var hourlyRate: Double = 0.0
    @SerializedName("mealRate")
    var mealRate: Double = 0.0
    @SerializedName("snackRate")
    var snackRate: Double = 0.0
    @SerializedName("nbMeal")
    var nbMeal: Double = 0.0
    @SerializedName("nbSnack")
    var nbSnack: Double = 0.0
    @SerializedName("nbExtraHour")
    var nbExtraHour: Double = 0.0
    @SerializedName("nbKms")
    var nbKms: Double = 0.0
    @SerializedName("kmsRate")
    var kmsRate: Double = 0.0
    @SerializedName("maintenanceRate")
    var maintenanceRate: Double = 0.0
    @SerializedName("nbMaintenance")
    var nbMaintenance: Double = 0.0
    @SerializedName("extraRate")
    var extraRate: Double = 0.0
    @SerializedName("deduction")
    var deduction: Double = 0.0
    @SerializedName("holidayRate")
    var holidayRate: Double = 0.0
    @SerializedName("monthRate")
    var monthRate: Double = 0.0
    @SerializedName("childMonthNbDay")
    var childMonthNbDay: Double = 0.0
    @SerializedName("childMonthNbHour")
    var childMonthNbHour: Double = 0.0
    /**
     * Totals are stored, not derived from the rate and count fields here, so changing a rate
     * leaves them unchanged.
     */
    @SerializedName("totalHourlyRate")
    var totalHourlyRate: Double = 0.0
    @SerializedName("totalExtraHourlyRate")
    var totalExtraHourlyRate: Double = 0.0
    @SerializedName("totalMealRate")
    var totalMealRate: Double = 0.0
    @SerializedName("totalSnackRate")
    var totalSnackRate: Double = 0.0
    @SerializedName("totalKmsRate")
    var totalKmsRate: Double = 0.0
    @SerializedName("totalMaintenanceRate")
    var totalMaintenanceRate: Double = 0.0
    @SerializedName("totalExtraRate")
    var totalExtraRate: Double = 0.0
    @SerializedName("monthTotalRate")
    var monthTotalRate: Double = 0.0
    @SerializedName("month")
    var month: Int = 0
    @SerializedName("year")
    var year: Int = 0
    /**
     * Keeps 2 when the key is missing, since Gson builds the object with its no-arg constructor
     * and only overwrites keys present.
     */
    @SerializedName("monthBill")
    var monthBill:Int = 2
    /**
     * Starts as an empty list, but a JSON null is written reflectively and leaves null here
     * despite the non-null type.
     */
    @SerializedName("billExtras")
    var billExtras:ArrayList<BillingExtra> = arrayListOf()
    @SerializedName("deductionComment")
    var deductionComment:String = ""
    @SerializedName("validated")
    var validated: Int = 0

}
