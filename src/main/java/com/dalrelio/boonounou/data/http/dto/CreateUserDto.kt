/*
 * Gson payload for creating an account; every field is required and keyed by its own property
 * name.
 */
package com.dalrelio.boonounou.data.http.dto

import com.google.gson.annotations.SerializedName

data class CreateUserDto(
    @SerializedName("name")
    var name : String,
    @SerializedName("firstname")
    var firstname : String,
    @SerializedName("email")
    var email : String,
    @SerializedName("password")
    var password : String,
    @SerializedName("language")
    var language : String
)
