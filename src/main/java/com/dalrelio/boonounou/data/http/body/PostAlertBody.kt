package com.dalrelio.boonounou.data.http.body

import java.util.Date

import unnamed.z32

/**
 * Every field except way is nullable and starts null. way is a non-null Int that defaults to 0.
 */
class PostAlertBody constructor() : PostBaseBody() {

    @z32("childId")
    var childId: String? = null

    @z32("childminderId")
    var childminderId: String? = null

    @z32("comment")
    var comment: String? = null

    @z32("date")
    var date: Date? = null

    @z32("isCheck")
    var isCheck: String? = null

    @z32("parentId")
    var parentId: String? = null

    @z32("value")
    var value: String? = null

    @z32("way")
    var way: Int = 0
}
