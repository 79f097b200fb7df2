/*
 * Names the child and event ids of one successful grouped event entry.
 */
package com.dalrelio.boonounou.data.http.response

data class GroupedEventSuccessResponse(
    val childId: String,
    val eventId: String
)
