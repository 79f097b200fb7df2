/*
 * Email and password pair with no key annotations, so its JSON keys follow the property names.
 */
package com.dalrelio.boonounou.data.http.dto

data class ConnectDto (
    val email : String,
    val password : String
)
