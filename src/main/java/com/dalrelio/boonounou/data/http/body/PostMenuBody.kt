/*
 * Menu request body whose constructor requires every field, so none can be null. date is a
 * java.util.Date serialized per the Gson date format in use, while weekNumber is passed separately
 * rather than derived from it.
 */
package com.dalrelio.boonounou.data.http.body

import java.util.Date

import com.google.gson.annotations.SerializedName

class PostMenuBody(
    @SerializedName("date") var date : Date,
    @SerializedName("weekNumber") var weekNumber : Int,
    @SerializedName("name") var name : String,
    @SerializedName("starter") var starter : String,
    @SerializedName("main") var main : String,
    @SerializedName("dessert") var dessert : String,
    @SerializedName("snack") var snack : String,
    @SerializedName("childminder") var childminder : String
)
