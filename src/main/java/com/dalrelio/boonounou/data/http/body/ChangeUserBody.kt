/*
 * Request body that Gson serializes under the keys shown, carrying a user's id, names and email.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

class ChangeUserBody(
    @SerializedName("userId") var userId: String,
    @SerializedName("name") var name: String,
    @SerializedName("firstname") var firstname: String,
    @SerializedName("email") var email: String
)
