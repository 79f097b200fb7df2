/*
 * Base for replies, where isSuccess needs status 200–206 and errorId 0, so status 201 with errorId
 * 5 fails.
 */
package com.dalrelio.boonounou.data.http.response

open class BooResponse(val status: Int, val id: String, val errorId: Int = 0) {
    val isSuccess: Boolean
        get() = status >= 200 && status <= 206 && errorId == 0
}
