/*
 * Presence request body filled by setters after the no-arg constructor. Several property names
 * differ from their JSON keys: arrivalDateTime is sent as date, departureDateTime as departure,
 * and presenceType as isPresence. Renaming a property is therefore harmless, but changing an
 * annotation changes what the server receives. Times are plain strings passed through unchanged;
 * presenceType defaults to 0 and needNotification to true.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

class PostPresenceBody constructor() : PostBaseBody() {

    @SerializedName("date")
    var arrivalDateTime: String? = null

    @SerializedName("childId")
    var childId: String? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("departure")
    var departureDateTime: String? = null

    @SerializedName("departureParent")
    var departureParent: String? = null

    @SerializedName("expectedDepartureParent")
    var expectedDepartureParent: String? = null

    @SerializedName("expectedDepartureTime")
    var expectedDepartureTime: String? = null

    @SerializedName("lastMeal")
    var lastMeal: String? = null

    @SerializedName("lastNight")
    var lastNight: String? = null

    @SerializedName("messageArrival")
    var messageArrival: String? = null

    @SerializedName("messageDeparture")
    var messageDeparture: String? = null

    @SerializedName("isPresence")
    var presenceType: Int = 0

    @SerializedName("needNotification")
    var needNotification = true
}
