/*
 * Payload naming a mamId and an email to migrate; passwordToCheck is optional and defaults to
 * null.
 */
package com.dalrelio.boonounou.data.http.dto

import com.google.gson.annotations.SerializedName

class MigrateAllChildDto(
    @SerializedName("mamId")
    var mamId: String,
    @SerializedName("emailToMigrate")
    var emailToMigrate: String,
    @SerializedName("passwordToCheck")
    var passwordToCheck: String? = null,
)
