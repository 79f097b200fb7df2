package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

/** A new assistant of the childminder's MAM (shared house). */
class PostMamAssMatBody(
    @SerializedName("name") var name: String,
    @SerializedName("firstname") var firstname: String,
    @SerializedName("email") var email: String,
    @SerializedName("childminderId") var childminderId: String
)
