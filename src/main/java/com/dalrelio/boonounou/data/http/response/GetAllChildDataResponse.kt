/*
 * BooResponse subclass whose JSON data object maps to a User through a constructor-declared field.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName
import com.dalrelio.boonounou.data.model.User

class GetAllChildDataResponse(status: Int, id: String, errorId: Int, @field:SerializedName("data") val user: User) : BooResponse(status, id, errorId)
