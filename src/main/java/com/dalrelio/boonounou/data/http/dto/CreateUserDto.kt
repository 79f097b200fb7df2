package com.dalrelio.boonounou.data.http.dto

import unnamed.JsonField

/**
 * All five fields are non-null, so every one must be passed at construction.
 */
data class CreateUserDto(
    @JsonField("name")
    var name : String,
    @JsonField("firstname")
    var firstname : String,
    @JsonField("email")
    var email : String,
    @JsonField("password")
    var password : String,
    @JsonField("language")
    var language : String
)
