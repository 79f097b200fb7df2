/*
 * Names the child and event ids of one failed grouped event entry.
 */
package com.dalrelio.boonounou.data.http.response

data class GroupedEventErrorResponse(
    val childId: String,
    val eventId: String
)
