/*
 * Request body selecting one child's presence sheet by numeric year and month.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

class GetPresenceSheetBody(@SerializedName("childId") var childId: String, @SerializedName("year") var year: Int, @SerializedName("month") var month: Int)
