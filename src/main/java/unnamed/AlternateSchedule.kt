/*
 * Carries a number, an AlternateMode and two lists of PlanningSlot, and makes them Parcelable.
 * writeToParcel writes the number, the mode's name, then each list as its size followed by its
 * slots, and the Parcel constructor reads them back in exactly that order, so the two must be
 * changed together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class AlternateSchedule(
        var number: Int = 1,
        var enumAlternateType: AlternateMode = AlternateMode.WEEK,
        var alternateScheduleOne: MutableList<PlanningSlot> = mutableListOf(),
        var alternateScheduleTwo: MutableList<PlanningSlot> = mutableListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            AlternateMode.valueOf(parcel.readString()!!),
            kotlin.run {
                // Taille de la liste suivie de ses éléments
                var count = parcel.readInt()
                val list = ArrayList<PlanningSlot>(count)
                while (count != 0) {
                    list.add(PlanningSlot.CREATOR.createFromParcel(parcel))
                    count--
                }
                list
            },
            kotlin.run {
                // The second list uses the same size-then-slots layout and must be read after the
                // first, because a Parcel is read sequentially.
                var count = parcel.readInt()
                val list = ArrayList<PlanningSlot>(count)
                while (count != 0) {
                    list.add(PlanningSlot.CREATOR.createFromParcel(parcel))
                    count--
                }
                list
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(number)
        // Reading back depends on AlternateMode keeping the same constant names.
        parcel.writeString(enumAlternateType.name)
        parcel.writeInt(alternateScheduleOne.size)
        for (slot in alternateScheduleOne) {
            slot.writeToParcel(parcel, 0)
        }
        parcel.writeInt(alternateScheduleTwo.size)
        for (slot in alternateScheduleTwo) {
            slot.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild an AlternateSchedule from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AlternateSchedule> {
        override fun createFromParcel(parcel: Parcel): AlternateSchedule {
            return AlternateSchedule(parcel)
        }

        override fun newArray(size: Int): Array<AlternateSchedule?> {
            return arrayOfNulls(size)
        }
    }

}
