package com.dalrelio.boonounou.data.http.dto

import unnamed.JsonField

/**
 * Unlike MigrateAllChildDto, passwordToCheck here is non-null and must be given.
 */
class MigrateChildIntoMAMDto(
    @JsonField("mamId")
    var mamId: String,
    @JsonField("childId")
    var childId: String,
    @JsonField("passwordToCheck")
    var passwordToCheck: String,
)
