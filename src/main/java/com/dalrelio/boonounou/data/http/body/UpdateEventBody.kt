package com.dalrelio.boonounou.data.http.body

import unnamed.z32

/**
 * These are the same fields as PostEventBody plus id, so keep the two classes in step.
 */
class UpdateEventBody constructor() : PostBaseBody() {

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
    /**
     * Set this to the event being updated. Unlike the other nullable fields, it starts as an empty
     * string rather than null.
     */
    @z32("id")
    var id: String? = ""
    @z32("needNotification")
    var needNotification = true
}
