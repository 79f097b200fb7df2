/*
 * Plain holder for one presence record; only time is mutable.
 */
package com.dalrelio.boonounou.data.http.response

data class PresenceSummary (
  val arrival:String?,
  val departure:String?,
  var time:Long,
  val isPresence:Int
)
