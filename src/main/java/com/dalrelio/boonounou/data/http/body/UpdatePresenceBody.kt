package com.dalrelio.boonounou.data.http.body

import unnamed.JsonField

/**
 * Several properties go out under different JSON keys. The key comes from the annotation, so
 * renaming a property leaves the wire format unchanged.
 */
class UpdatePresenceBody : PostBaseBody() {
    @JsonField("id")
    var id : String? = null

    @JsonField("childId")
    var childId : String? = null

    /**
     * Serialized under the key "date", not a departure-style "arrival" key.
     */
    @JsonField("date")
    var arrivalDateTime: String? = null

    @JsonField("departure")
    var departureDateTime: String? = null

    @JsonField("expectedDepartureTime")
    var expectedDepartureTime: String? = null

    @JsonField("departureParent")
    var departureParent: String? = null

    @JsonField("expectedDepartureParent")
    var expectedDepartureParent: String? = null

    @JsonField("messageArrival")
    var messageArrival: String? = null

    @JsonField("messageDeparture")
    var messageDeparture: String? = null

    @JsonField("comment")
    var comment: String? = null

    @JsonField("lastNight")
    var lastNight: String? = null

    @JsonField("lastMeal")
    var lastMeal: String? = null

    /**
     * Defaults to true unless a caller turns it off.
     */
    @JsonField("needNotification")
    var needNotification : Boolean = true

    /**
     * The key reads "isPresence", but the value is an Int, defaulting to 0.
     */
    @JsonField("isPresence")
    var presenceType : Int = 0
}
