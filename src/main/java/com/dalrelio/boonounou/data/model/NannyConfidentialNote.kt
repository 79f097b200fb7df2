/*
 * Holds one confidential note about a child, with the child's and the assistant's identifying
 * fields, mapped to JSON keys through Gson annotations and passed between Android components as a
 * Parcelable. The secondary constructor and writeToParcel work as a pair: each handles the ten
 * properties in one fixed order. Any field that is added, removed or reordered must therefore be
 * changed in both places together.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class NannyConfidentialNote(
    @field:SerializedName("id") var id: Long = 1,
    @field:SerializedName("childId") var childId: String? = null,
    @field:SerializedName("childName") var childName: String? = null,
    @field:SerializedName("childFirstname") var childFirstname: String? = null,
    @field:SerializedName("date") var date: Date? = null,
    @field:SerializedName("comment") var comment: String = "",
    @field:SerializedName("childminderId") var childminderId: String? = "",
    @field:SerializedName("mamAssistantId") var mamAssistantId: String? = "",
    @field:SerializedName("mamAssistantName") var mamAssistantName: String? = "",
    @field:SerializedName("mamAssistantFirstName") var mamAssistantFirstName: String? = ""
    ) : Parcelable {
        /**
         * Kotlin evaluates these arguments left to right, so each read consumes the value written
         * by the matching line of writeToParcel. The comment read can use !! because writeToParcel
         * always writes the non-null comment property.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(childId)
            parcel.writeString(childName)
            parcel.writeString(childFirstname)
            // The date is written as a Serializable object, and the constructor reads it back with
            // a nullable cast, so a missing date stays null.
            parcel.writeSerializable(date)
            parcel.writeString(comment)
            parcel.writeString(childminderId)
            parcel.writeString(mamAssistantId)
            parcel.writeString(mamAssistantName)
            parcel.writeString(mamAssistantFirstName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NannyConfidentialNote> {
            override fun createFromParcel(parcel: Parcel): NannyConfidentialNote {
                return NannyConfidentialNote(parcel)
            }

            override fun newArray(size: Int): Array<NannyConfidentialNote?> {
                return arrayOfNulls(size)
            }
        }
    }
