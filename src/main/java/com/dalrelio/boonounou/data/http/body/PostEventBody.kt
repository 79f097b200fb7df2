package com.dalrelio.boonounou.data.http.body

import unnamed.z32

/**
 * needNotification defaults to true, so callers must set it false explicitly to opt out. The type
 * and subType fields start at 0.
 */
class PostEventBody constructor() : PostBaseBody() {

    @z32("begin")
    var begin: String? = null
    @z32("childId")
    var childId: String? = null
    @z32("comment")
    var comment: String? = null
    @z32("end")
    var end: String? = null
    @z32("message")
    var message: String? = null
    @z32("subType")
    var subType: Int = 0
    @z32("type")
    var type: Int = 0
    @z32("value")
    var value: String? = null
    @z32("needNotification")
    var needNotification = true
}
