/*
 * Payload pairing a mamId with one childId and a required passwordToCheck, each keyed by its
 * property name.
 */
package com.dalrelio.boonounou.data.http.dto

import com.google.gson.annotations.SerializedName

class MigrateChildIntoMAMDto(
    @SerializedName("mamId")
    var mamId: String,
    @SerializedName("childId")
    var childId: String,
    @SerializedName("passwordToCheck")
    var passwordToCheck: String,
)
