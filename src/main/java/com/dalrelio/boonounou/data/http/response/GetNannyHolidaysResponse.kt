/*
 * BooResponse subclass exposing the JSON data array as a read-only NannyHoliday list.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.NannyHoliday

class GetNannyHolidaysResponse(status: Int, id: String, errorId: Int, @field:SerializedName("data")
val data: List<NannyHoliday>) : BooResponse(status, id, errorId)
