/*
 * Mutable payload holding id, oldPassword and newPassword, all nullable and null until a caller
 * sets them.
 */
package com.dalrelio.boonounou.data.http.dto

import com.google.gson.annotations.SerializedName

class UpdateChildMinderPasswordDto {
    @SerializedName("id")
    var id : String? = null

    @SerializedName("oldPassword")
    var oldPassword : String? = null

    @SerializedName("newPassword")
    var newPassword : String? = null
}
