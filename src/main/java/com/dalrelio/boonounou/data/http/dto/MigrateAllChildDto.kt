package com.dalrelio.boonounou.data.http.dto

import unnamed.JsonField

/**
 * Only passwordToCheck may be left out, and it then stays null.
 */
class MigrateAllChildDto(
    @JsonField("mamId")
    var mamId: String,
    @JsonField("emailToMigrate")
    var emailToMigrate: String,
    @JsonField("passwordToCheck")
    var passwordToCheck: String? = null,
)
