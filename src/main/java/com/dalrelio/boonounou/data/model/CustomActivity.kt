/*
 * A Gson-mapped custom activity label with its id and the childminder it belongs to.
 */
package com.dalrelio.boonounou.data.model

import com.google.gson.annotations.SerializedName

class CustomActivity (
    @SerializedName("id")
    var id: Long,
    @SerializedName("label")
    var label: String ,
    @SerializedName("childminder")
    var childminder: String
)
