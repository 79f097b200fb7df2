package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

/** newsletter is 1 to subscribe, 0 to unsubscribe. */
class UpdateEmailMarketingBody(@SerializedName("userId") var userId: String, @SerializedName("newsletter") var newsletter: Int)
