package com.dalrelio.boonounou.data.http.body

/** Base of the bodies that post or update a child's alerts, events and presences. */
abstract class PostBaseBody
