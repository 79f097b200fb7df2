package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

/** available is 1 when the childminder has places, 0 when not. */
class ChangeAvailabilityBody(@SerializedName("userId") var userId: String, @SerializedName("available") var available: Int)
