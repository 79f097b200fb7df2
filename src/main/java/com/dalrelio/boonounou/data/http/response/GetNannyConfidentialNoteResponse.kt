/*
 * BooResponse subclass exposing the JSON data array as a read-only list of NannyConfidentialNote,
 * set through a constructor property.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.NannyConfidentialNote

class GetNannyConfidentialNoteResponse(status: Int, id: String, errorId: Int, @field:SerializedName("data")
val data: List<NannyConfidentialNote>) : BooResponse(status, id, errorId)
