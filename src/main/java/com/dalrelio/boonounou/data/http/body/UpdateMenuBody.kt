package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName
import java.util.Date

/** PostMenuBody with the id of the menu to change. */
class UpdateMenuBody(
    @SerializedName("id") var id: Long,
    @SerializedName("date") var date: Date,
    @SerializedName("weekNumber") var weekNumber: Int,
    @SerializedName("name") var name: String,
    @SerializedName("starter") var starter: String,
    @SerializedName("main") var main: String,
    @SerializedName("dessert") var dessert: String,
    @SerializedName("snack") var snack: String,
    @SerializedName("childminder") var childminder: String
)
