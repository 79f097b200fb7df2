/*
 * Event request body filled by setters after the no-arg constructor. Gson sends each property
 * under its @SerializedName key, plus the inherited fields. type and subType default to 0 and
 * needNotification to true unless the caller changes them.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

class PostEventBody constructor() : PostBaseBody() {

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
    @SerializedName("needNotification")
    var needNotification = true
}
