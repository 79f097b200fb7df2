/*
 * Moves a list of PlanningSlot through a Parcel: writeToParcel writes the count followed by each
 * slot, and CREATOR reads the count and then rebuilds that many slots in the same order, so both
 * sides must stay in step.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class PlanningScheduleList(var planningScheduleViewModelList: List<PlanningSlot> = ArrayList()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.planningScheduleViewModelList.size)
        for (slot in this.planningScheduleViewModelList) {
            slot.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlanningScheduleList> {
        override fun createFromParcel(parcel: Parcel): PlanningScheduleList {
            val length = parcel.readInt()
            // The builder calls createFromParcel length times in sequence, and each call consumes
            // one slot.
            return PlanningScheduleList(MutableList(length) {PlanningSlot.CREATOR.createFromParcel(parcel)})
        }

        override fun newArray(size: Int): Array<PlanningScheduleList?> = arrayOfNulls(size)
    }
}
