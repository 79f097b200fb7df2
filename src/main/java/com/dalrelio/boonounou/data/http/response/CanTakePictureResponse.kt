/*
 * BooResponse subclass adding a boolean read from the JSON data key.
 */
package com.dalrelio.boonounou.data.http.response

import com.google.gson.annotations.SerializedName

class CanTakePictureResponse(status: Int, id: String, errorId: Int = 0) : BooResponse(status, id, errorId) {
    @SerializedName("data")
    var canTakePicture = false
}
