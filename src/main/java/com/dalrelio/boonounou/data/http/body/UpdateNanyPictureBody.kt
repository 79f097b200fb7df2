/*
 * Request body pairing a user id with a picture path, for Gson.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

class UpdateNanyPictureBody(@SerializedName("userId") var userId: String, @SerializedName("picturePath") var picturePath: String)
