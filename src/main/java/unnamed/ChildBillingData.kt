/*
 * Holds one child's billing figures, current and old, and makes them Parcelable so they can be
 * passed through an Android Parcel. writeToParcel writes every field in a fixed order, and the
 * nested creator reads them back in that same order as positional constructor arguments, so the
 * two sequences must always change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ChildBillingData(
        var enumChildBillingType: BillingType = BillingType.NONE,
        var hours: Double = 0.0,
        var oldHours: Double = 0.0,
        var tarifValue: Double = 0.0,
        var oldTarif: Double = 0.0,
        var extraValue: Double = 0.0,
        var currency: String ="EUR",
        var oldValue: Double = 0.0,
        var oldTotal: Double = 0.0,
        var totalValue: Double = 0.0,
        var resultValue: Double = 0.0,
        var oldResult: Double = 0.0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The type travels by its constant name; BillingType.valueOf on the reading side throws if
        // the name matches no constant.
        parcel.writeString(enumChildBillingType.name)
        parcel.writeDouble(hours)
        parcel.writeDouble(oldHours)
        parcel.writeDouble(tarifValue)
        parcel.writeDouble(oldTarif)
        parcel.writeDouble(extraValue)
        // Currency is the only string after the type, and the reader must take it at this exact
        // position, between extraValue and oldValue.
        parcel.writeString(currency)
        parcel.writeDouble(oldValue)
        parcel.writeDouble(oldTotal)
        parcel.writeDouble(totalValue)
        parcel.writeDouble(resultValue)
        parcel.writeDouble(oldResult)
    }

    class ChildBillingDataCreator: Parcelable.Creator<ChildBillingData> {
        override fun createFromParcel(`in`: Parcel): ChildBillingData {
            // Arguments are positional, so each read must line up with the write order: type,
            // hours, oldHours, tarifValue, oldTarif, extraValue, currency, oldValue, oldTotal,
            // totalValue, resultValue, oldResult.
            return ChildBillingData(BillingType.valueOf(`in`.readString()),
                    `in`.readDouble(),
                    `in`.readDouble(),`in`.readDouble(),
                    `in`.readDouble(),`in`.readDouble(),
                    `in`.readString(),`in`.readDouble(),
                    `in`.readDouble(),`in`.readDouble(),
                    `in`.readDouble(),`in`.readDouble())
        }

        override fun newArray(size: Int): Array<ChildBillingData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable lookup expects to
         * find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChildBillingData> = ChildBillingDataCreator()
    }
}
