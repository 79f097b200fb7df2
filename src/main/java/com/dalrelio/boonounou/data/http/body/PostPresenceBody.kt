package com.dalrelio.boonounou.data.http.body

import unnamed.z32

/**
 * Several keys differ from their property names: "date", "departure" and "isPresence". Renaming
 * the properties does not change those keys.
 */
class PostPresenceBody constructor() : PostBaseBody() {

    @z32("date")
    var arrivalDateTime: String? = null

    @z32("childId")
    var childId: String? = null

    @z32("comment")
    var comment: String? = null

    @z32("departure")
    var departureDateTime: String? = null

    @z32("departureParent")
    var departureParent: String? = null

    @z32("expectedDepartureParent")
    var expectedDepartureParent: String? = null

    @z32("expectedDepartureTime")
    var expectedDepartureTime: String? = null

    @z32("lastMeal")
    var lastMeal: String? = null

    @z32("lastNight")
    var lastNight: String? = null

    @z32("messageArrival")
    var messageArrival: String? = null

    @z32("messageDeparture")
    var messageDeparture: String? = null

    /**
     * This is an Int under the key "isPresence", not a Boolean. It defaults to 0.
     */
    @z32("isPresence")
    var presenceType: Int = 0

    /**
     * This defaults to true, so every presence sends a notification unless the caller sets it to
     * false.
     */
    @z32("needNotification")
    var needNotification = true
}
