/*
 * Carries one child's identifier, display name, sex and selection flag through a Parcel, for
 * example inside an Intent or Bundle.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

// For simple data class you can derive ToString(), GetHashCode() and Equals() from the primary constructor.
data class ArrivedChildItem(
    val childIdentifier: String,
    val displayName: String,
    val sex: String,
    var isSelected: Boolean

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(childIdentifier)
        parcel.writeString(displayName)
        parcel.writeString(sex)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArrivedChildItem> {
        /**
         * Reads the fields in the same order writeToParcel wrote them and turns the int back into
         * isSelected, where any nonzero value is true; a null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): ArrivedChildItem {
            return ArrivedChildItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ArrivedChildItem?> {
            return arrayOfNulls(size)
        }
    }
}
