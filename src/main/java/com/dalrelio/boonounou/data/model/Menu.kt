/*
 * Describes one meal menu for a date and week number, with starter, main, dessert and snack texts
 * that Gson fills from the keys below. Its parcel form is a single marker int.
 */
package com.dalrelio.boonounou.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class Menu : Parcelable {


    @SerializedName("id")
    var id: String? = ""

    @SerializedName("date")
    var date: Date? = null

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("starter")
    var starter: String? = ""

    @SerializedName("main")
    var main: String? = ""

    @SerializedName("dessert")
    var dessert: String? = ""

    @SerializedName("snack")
    var snack: String? = ""

    @SerializedName("weekNumber")
    var weekNumber: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // None of the eight fields is written, so a parcelled Menu is rebuilt with empty strings,
        // a null date and week 0.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu? {
            // A nonzero marker creates a default Menu; zero returns null.
            return if (parcel.readInt() != 0) {
                Menu()
            } else {
                null
            }
        }
        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }
}
