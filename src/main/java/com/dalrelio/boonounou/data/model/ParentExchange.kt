/*
 * Pairs a parent, taken from the JSON key "nanny", with a list of message exchanges, and
 * implements Parcelable by hand. Each of the two properties is written behind a presence flag,
 * with the list first. The Parcel constructor must read them in that exact order.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParentExchange(
    @field:SerializedName("alertList") var alertList: List<BooMessageExchange>?,
    @field:SerializedName("nanny") var parent: Parent?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            // presence flag, then the list size
            parcel.readInt().let {
                // For a list of two, the parcel holds 1, then 2, then two messages. An empty list
                // holds 1 and 0 and comes back as an empty list rather than null, because the loop
                // runs zero times.
                if (it != 0){
                    var itTemp = parcel.readInt()
                    val temp = ArrayList<BooMessageExchange>(itTemp)
                    while (itTemp != 0){
                        temp.add(BooMessageExchange.CREATOR.createFromParcel(parcel))
                        itTemp--
                    }
                    temp
                }else{
                    null
                }
            },
            if(parcel.readInt() != 0) Parent.createFromParcel(parcel) else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            alertList?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (t in it){
                    t.writeToParcel(parcel, 0)
                }
            }?: kotlin.run {
                parcel.writeInt(0)
            }
            // Written after the list because the constructor reads the parent flag second; a 1
            // here is followed by Parent's own layout, which ends with its lastMessage flag.
            parent?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            }?: kotlin.run {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ParentExchange> {
            override fun createFromParcel(parcel: Parcel): ParentExchange {
                return ParentExchange(parcel)
            }

            override fun newArray(size: Int): Array<ParentExchange?> {
                return arrayOfNulls(size)
            }
        }
    }
