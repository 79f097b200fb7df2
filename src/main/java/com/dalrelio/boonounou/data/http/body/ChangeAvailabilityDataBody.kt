/*
 * Request body that Gson serializes under the keys shown, carrying a user's id, place count, zip
 * code, city, date and description.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All six fields are non-null and mutable.
 */
class ChangeAvailabilityDataBody(
    @SerializedName("userId") var userId: String,
    @SerializedName("nbPlace") var nbPlace: Int,
    @SerializedName("zipCode") var zipCode: String,
    @SerializedName("city") var city: String,
    @SerializedName("date") var date: Date,
    @SerializedName("description") var description: String
)
