package com.dalrelio.boonounou.data.http.dto

import unnamed.JsonField

/**
 * The email is sent under "userEmail", the same key ChangePasswordDto uses.
 */
data class SendPasswordDto(
    @JsonField("userEmail")
    var email : String
)
