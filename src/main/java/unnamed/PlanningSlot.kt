/*
 * Holds a planning time slot and lets Android pass it between components as a Parcelable.
 */
package unnamed

import org.threeten.bp.LocalTime

import android.os.Parcel
import android.os.Parcelable

class PlanningSlot(
    var id:Int = 1,
    var start:LocalTime? = null,
    var end:LocalTime? = null,
    var isEnabled:Boolean = false,
    var sortOrder:Int = 0
) : Parcelable {
    /**
     * Fields go out in the order id, start, end, enabled flag as 1 or 0, then sortOrder.
     * createFromParcel reads them back in exactly this order, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(sortOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<PlanningSlot> {
        override fun createFromParcel(source: Parcel): PlanningSlot {
            return PlanningSlot(
                id = source.readInt(),
                start = source.readSerializable() as LocalTime?,
                end = source.readSerializable() as LocalTime?,
                isEnabled =  source.readInt() != 0,
                sortOrder = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlanningSlot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanningSlot> = ParcelCreator()
    }
}
