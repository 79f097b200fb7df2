package com.dalrelio.boonounou.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Several JSON keys differ from the property names: "children", "sZipCode" and "mamAssistant" feed
 * childList, zipCode and mamAssistants. lat and lon default to 0.0 rather than null, and
 * newsletter defaults to 1.
 */
class User(
    @SerializedName("name") var name: String? = "",
    @SerializedName("firstname") var firstname: String? = "",
    @SerializedName("email") var email: String? = "",
    @SerializedName("children") var childList: List<Child> = ArrayList(),
    @SerializedName("sZipCode") var zipCode: String? = "",
    @SerializedName("city") var city: String? = "",
    @SerializedName("lat") var lat: Double? = 0.0,
    @SerializedName("lon") var lon: Double? = 0.0,
    @SerializedName("picturePath") var picturePath: String? = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("newsletter") var newsletter: Int = 1,
    @SerializedName("alias") var alias: String? = "",
    @SerializedName("nbPlace") var nbPlace: Int = 0,
    @SerializedName("isAvailable") var isAvailable: Int = 0,
    @SerializedName("availabilityDate") var availabilityDate: Date? = null,
    @SerializedName("mamAssistant") var mamAssistants: List<MamAssmat>? = null,
    @SerializedName("isMam") var isMam: Int = 0,
    @SerializedName("subscription") var subscription: DalrelioSubscription? = null
)
