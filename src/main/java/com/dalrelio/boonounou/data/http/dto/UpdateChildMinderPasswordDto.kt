package com.dalrelio.boonounou.data.http.dto

import unnamed.JsonField

/**
 * Every field starts null and is set after construction. Nothing here forces them to be filled.
 */
class UpdateChildMinderPasswordDto {
    @JsonField("id")
    var id : String? = null

    @JsonField("oldPassword")
    var oldPassword : String? = null

    @JsonField("newPassword")
    var newPassword : String? = null
}
