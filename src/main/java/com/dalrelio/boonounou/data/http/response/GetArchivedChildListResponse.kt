/*
 * BooResponse subclass exposing the JSON data array as a read-only list of Child.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.Child

class GetArchivedChildListResponse(status: Int, id: String, errorId: Int, @field:SerializedName("data")
val data: List<Child>) : BooResponse(status, id, errorId)
