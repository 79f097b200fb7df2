package com.dalrelio.boonounou.data.http.dto

import unnamed.JsonField

/**
 * The email goes out as "userEmail", and all three fields must be supplied when the object is
 * built.
 */
data class ChangePasswordDto(
    @JsonField("userEmail")
    var email : String,
    @JsonField("tempPassword")
    var tempPassword : String,
    @JsonField("newPassword")
    var newPassword : String
)
