package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A child who has arrived today, as the grouped event and grouped message screens list it;
 * isSelected is whether the child is ticked in that list.
 */
class ArrivedChildItem(
    val childIdentifier: String,
    val displayName: String,
    val sex: String,
    var isSelected: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(childIdentifier)
        parcel.writeString(displayName)
        parcel.writeString(sex)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ArrivedChildItem> {
        override fun createFromParcel(parcel: Parcel) =
            ArrivedChildItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1)

        override fun newArray(size: Int): Array<ArrivedChildItem?> = arrayOfNulls(size)
    }
}
