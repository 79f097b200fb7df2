/*
 * Describes a parent contact, read from JSON through Gson annotations, with an optional last
 * ExchangeAlert message. Parcelling writes the scalar fields in declaration order and then the
 * message behind a presence flag. The Parcel constructor reads them back in that same order.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Parent(
    @field:SerializedName("id") var id: String? = "",
    @field:SerializedName("idUnique") var idUnique: String = "",
    @field:SerializedName("name") var name: String? = "",
    @field:SerializedName("firstname") var firstname: String? = "",
    @field:SerializedName("tel") var tel: String? = "",
    @field:SerializedName("email") var email: String? = "",
    @field:SerializedName("parentType") var parentType: Int = 0,
    @field:SerializedName("parentOtherPrecison") var parentOtherPrecison: String? = "",
    var lastMessage: ExchangeAlert? = null
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the named lastMessage argument is read last, after
     * the flag that writeToParcel writes last. The idUnique property is non-null on both sides,
     * which the !! relies on.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        lastMessage = if(parcel.readInt() != 0) ExchangeAlert.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idUnique)
        parcel.writeString(name)
        parcel.writeString(firstname)
        parcel.writeString(tel)
        parcel.writeString(email)
        parcel.writeInt(parentType)
        parcel.writeString(parentOtherPrecison)
        // Writes 1 followed by the message's own layout, or only 0 when there is no message, so
        // the reader knows whether an ExchangeAlert follows.
        lastMessage?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Parent> {
        override fun createFromParcel(parcel: Parcel): Parent {
            return Parent(parcel)
        }

        override fun newArray(size: Int): Array<Parent?> {
            return arrayOfNulls(size)
        }
    }
}
