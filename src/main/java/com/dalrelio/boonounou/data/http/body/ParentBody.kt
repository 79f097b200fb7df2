package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

/** A parent of a child, as the child forms send it; id is empty for a new parent. */
class ParentBody {
    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("firstname") var firstname: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("tel") var tel: String? = null
    @SerializedName("parentType") var parentType: Int = 0
}
