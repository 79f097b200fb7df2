/*
 * Holds one parent's identity, contact fields, type and list position, and carries them between
 * Android components through a Parcel. Equality and hashing cover every field, so two entries that
 * differ only in indexInList are unequal.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Constructor parameter order matches the read order in createFromParcel.
 */
class ParentData(val parentid: String, val name : String ?, val firtsname : String, val phone : String ?, val email : String ?, val type: Int, val otherPrecision : String ? , val indexInList : Int) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParentData) return false

        if (parentid != other.parentid) return false
        if (name != other.name) return false
        if (firtsname != other.firtsname) return false
        if (phone != other.phone) return false
        if (email != other.email) return false
        if (type != other.type) return false
        if (otherPrecision != other.otherPrecision) return false
        if (indexInList != other.indexInList) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the 31 multiplier in declaration order; a null nullable field
        // adds 0.
        var result = parentid.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + firtsname.hashCode()
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + (otherPrecision?.hashCode() ?: 0)
        result = 31 * result + indexInList
        return result
    }

    override fun toString(): String {
        return "ParentViewModel(parentid=$parentid, name=$name, firtsname=$firtsname, phone=$phone, email=$email, type=$type, otherPrecision=$otherPrecision, indexInList=$indexInList)"
    }

    /**
     * Write order must match the reads in CREATOR exactly, since a Parcel holds values by
     * position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.run {
            writeString(parentid)
            writeString(name)
            writeString(firtsname)
            writeString(phone)
            writeString(email)
            // The qualified this reads the ParentData field instead of resolving against the
            // Parcel receiver.
            writeInt(this@ParentData.type)
            writeString(otherPrecision)
            writeInt(indexInList)
        }    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParentData> = object : Parcelable.Creator<ParentData> {
            override fun createFromParcel(source: Parcel): ParentData = source.run { ParentData(readString(), readString(), readString(), readString(), readString(), readInt(), readString(), readInt()) }
            override fun newArray(size: Int): Array<ParentData?> = arrayOfNulls(size)
        }
    }
}
