/*
 * Gson payload that sends the email as userEmail, along with the temporary and new passwords.
 */
package com.dalrelio.boonounou.data.http.dto

import com.google.gson.annotations.SerializedName

data class ChangePasswordDto(
    @SerializedName("userEmail")
    var email : String,
    @SerializedName("tempPassword")
    var tempPassword : String,
    @SerializedName("newPassword")
    var newPassword : String
)
