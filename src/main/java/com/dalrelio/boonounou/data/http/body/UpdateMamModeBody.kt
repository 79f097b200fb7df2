package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

/** isMam is 1 to turn the MAM mode on, 0 to turn it off. */
class UpdateMamModeBody(@SerializedName("userId") var userId: String, @SerializedName("isMam") var isMam: Int)
