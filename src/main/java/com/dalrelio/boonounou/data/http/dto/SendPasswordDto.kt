/*
 * Single-field payload that sends the email under the key userEmail.
 */
package com.dalrelio.boonounou.data.http.dto

import com.google.gson.annotations.SerializedName

data class SendPasswordDto(
    @SerializedName("userEmail")
    var email : String
)
