/*
 * Event update body with the same keys and defaults as PostEventBody, plus an id. The id starts as
 * an empty string rather than null, so with Gson's default null-skipping it is written even when
 * never assigned, unless it is set to null.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

class UpdateEventBody constructor() : PostBaseBody() {

    @SerializedName("begin")
    var begin: String? = null
    @SerializedName("childId")
    var childId: String? = null
    @SerializedName("comment")
    var comment: String? = null
    @SerializedName("end")
    var end: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("subType")
    var subType: Int = 0
    @SerializedName("type")
    var type: Int = 0
    @SerializedName("value")
    var value: String? = null
    @SerializedName("id")
    var id: String? = ""
    @SerializedName("needNotification")
    var needNotification = true
}
