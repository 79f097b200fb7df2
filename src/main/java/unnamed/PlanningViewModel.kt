/*
 * Parcelable holder for a planning period: two optional dates, a label type and two schedule
 * objects, written to and read from a parcel in one fixed order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

// For simple data class you can derive ToString(), GetHashCode() and Equals() from the primary constructor.
data class PlanningViewModel(
    var startingDate: Date? = null,
    var endingDate: Date? = null,
    var enumPlanningType: PlanningLabelType = PlanningLabelType.NONE,
    var planningCustomViewModel: PlanningScheduleList = PlanningScheduleList(),
    var planningAlternateViewModel: AlternateSchedule = AlternateSchedule()

) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel. The enum goes by its
     * name, and each schedule writes itself into the same parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startingDate)
        parcel.writeSerializable(endingDate)
        parcel.writeString(enumPlanningType.name)
        planningCustomViewModel.writeToParcel(parcel, 0)
        planningAlternateViewModel.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanningViewModel> {
        /**
         * Reads fields in writeToParcel's order. readString()!! throws on a null name, and valueOf
         * throws if the name is not a PlanningLabelType constant.
         */
        override fun createFromParcel(parcel: Parcel): PlanningViewModel {
            return PlanningViewModel(
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                PlanningLabelType.valueOf(parcel.readString()!!),
                PlanningScheduleList.CREATOR.createFromParcel(parcel),
                AlternateSchedule.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlanningViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
