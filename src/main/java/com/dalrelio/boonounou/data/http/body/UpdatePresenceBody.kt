/*
 * Mutable request body for updating a presence record. Gson writes each property under the JSON
 * key named in its SerializedName annotation, so some Kotlin names differ from the wire keys.
 * Fields it does not declare itself come from PostBaseBody.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

class UpdatePresenceBody : PostBaseBody() {
    @SerializedName("id")
    var id : String? = null

    @SerializedName("childId")
    var childId : String? = null

    /**
     * The arrival time goes out under the key date, not under an arrival key.
     */
    @SerializedName("date")
    var arrivalDateTime: String? = null

    @SerializedName("departure")
    var departureDateTime: String? = null

    @SerializedName("expectedDepartureTime")
    var expectedDepartureTime: String? = null

    @SerializedName("departureParent")
    var departureParent: String? = null

    @SerializedName("expectedDepartureParent")
    var expectedDepartureParent: String? = null

    @SerializedName("messageArrival")
    var messageArrival: String? = null

    @SerializedName("messageDeparture")
    var messageDeparture: String? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("lastNight")
    var lastNight: String? = null

    @SerializedName("lastMeal")
    var lastMeal: String? = null

    /**
     * Defaults to true, so true is sent unless a caller clears it.
     */
    @SerializedName("needNotification")
    var needNotification : Boolean = true

    /**
     * Sent under the key isPresence as a number defaulting to 0, not as a boolean.
     */
    @SerializedName("isPresence")
    var presenceType : Int = 0
}
