/*
 * Alert request body built through its no-arg constructor and then filled by setters. Gson writes
 * each property under its @SerializedName key, plus the inherited fields, and the Date follows the
 * configured Gson date format.
 */
package com.dalrelio.boonounou.data.http.body

import java.util.Date

import com.google.gson.annotations.SerializedName

class PostAlertBody constructor() : PostBaseBody() {

    @SerializedName("childId")
    var childId: String? = null

    @SerializedName("childminderId")
    var childminderId: String? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("date")
    var date: Date? = null

    @SerializedName("isCheck")
    var isCheck: String? = null

    @SerializedName("parentId")
    var parentId: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("way")
    var way: Int = 0
}
