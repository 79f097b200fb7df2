/*
 * Holds one child's record as Gson fills it from the JSON keys named in each @SerializedName,
 * including identity, rates, billing settings, schedules, presences, absences, health lists and
 * subscription. childState is @Transient, so Gson skips it and it keeps its FREE default on every
 * parsed instance. Parcelable support writes only a marker int, so a Child passed through a Parcel
 * arrives as a new default instance with none of this data.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.ChildState
import java.util.Date

class Child : Parcelable {

    @SerializedName("childId")
    var childIdentifier: String = ""

    @SerializedName("childExtraHourlyRate")
    var childExtraHourlyRate: Double = 0.0

    @SerializedName("childHourlyRate")
    var childHourlyRate: Double = 0.0

    /**
     * Because Child has a no-argument constructor, Gson starts from these initializers, so a
     * missing billingDay key leaves 1 and a missing childMonthBill leaves 2.
     */
    @SerializedName("billingDay")
    var childBillingDay: Int = 1

    @SerializedName("childName")
    var childName: String? = ""

    @SerializedName("childFirstname")
    var childFirstname: String? = ""

    @SerializedName("childBirthday")
    var childBirthday: Date? = null

    @SerializedName("childSex")
    var childSex: String? = ""

    @SerializedName("sectionId")
    var sectionId: String? = ""

    @SerializedName("assistantId")
    var assistantId: String? = ""

    @SerializedName("childSchedule")
    var childSchedule: ArrayList<Schedule> = ArrayList()

    @SerializedName("childParent")
    var childParent: ArrayList<Parent> = ArrayList()

    @SerializedName("events")
    var eventList: ArrayList<Event> = ArrayList()

    @SerializedName("alerts")
    var alertDtoList: ArrayList<Alert> = ArrayList()

    @SerializedName("childPicturePath")
    var picturePath: String = ""

    @SerializedName("childPeriod")
    var childPeriod: ArrayList<Period> = ArrayList()

    @SerializedName("presencesList")
    var presencesList: ArrayList<Presence> = ArrayList()

    @SerializedName("childAbsencePeriod")
    var childAbsencePeriod: ArrayList<ChildHolidays> = ArrayList()

    @SerializedName("childMonthRate")
    var childMonthRate: Double = 0.0

    @SerializedName("childMonthNbHour")
    var childMonthNbHour: Double = 0.0

    @SerializedName("childMonthNbDay")
    var childMonthNbDay: Double = 0.0

    @SerializedName("childMonthBill")
    var childMonthBill: Int = 2

    /**
     * Stays "EUR" when the JSON has no childBillCurrency key.
     */
    @SerializedName("childBillCurrency")
    var childBillCurrency: String = "EUR"

    @SerializedName("childHolidayRate")
    var childHolidayRate: Double = 0.0

    @SerializedName("childKmsRate")
    var childKmsRate: Double = 0.0

    @SerializedName("childMaintenanceRate")
    var childMaintenanceRate: Double = 0.0

    @SerializedName("childMealRate")
    var childMealRate: Double = 0.0

    @SerializedName("childSnackRate")
    var childSnackRate: Double = 0.0

    @SerializedName("parentTransmission")
    var parentTransmission: Transmission? = null

    @SerializedName("summary")
    var summary: DaySummary? = null

    @SerializedName("presence")
    var presence: Presence? = null

    @SerializedName("nightPresence")
    var nightPresence: Presence? = null

    @SerializedName("lastNightPresence")
    var lastNightPresence: Presence? = null

    @SerializedName("isActive")
    var isActive: Boolean = false

    @SerializedName("mamAssistant")
    var mamAssistant: MamAssmat? = null

    @SerializedName("allergiesDiseases")
    var appAllergiesDiseasesList: ArrayList<AppAllergiesDisease>  = ArrayList()

    @SerializedName("sickness")
    var sicknessList: ArrayList<Sickness> = ArrayList()

    /**
     * Not read from or written to JSON; each instance, parsed or parcelled, starts at
     * ChildState.FREE.
     */
    @Transient
    var childState: ChildState = ChildState.FREE

    @SerializedName("subscription")
    var subscription: DalrelioSubscription? = null

    /**
     * Adds a space and the surname only when childName has text: firstname "Léa" with name
     * "Martin" gives "Léa Martin", while a null or empty name gives just "Léa".
     */
    val fullName: String
        get() = childFirstname + if (childName.isNullOrEmpty()) "" else " " + childName

    override fun describeContents(): Int {
        return 0
    }

    // Only a presence marker is parcelled; the fields are not carried over.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value 1 sends createFromParcel down its non-zero branch, which builds a default
        // Child.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Child> = object : Parcelable.Creator<Child> {
            override fun createFromParcel(parcel: Parcel): Child? {
                // A 0 marker yields null; since writeToParcel here always writes 1, a round trip
                // always ends in a new, empty Child.
                return if (parcel.readInt() == 0) {
                    null
                } else {
                    Child()
                }
            }

            // Parcel uses this to size arrays of Child; every slot starts as null.
            override fun newArray(size: Int): Array<Child?> {
                return arrayOfNulls(size)
            }
        }
    }
}
