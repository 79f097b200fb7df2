/*
 * Request body naming a custom activity label and its childminder id.
 */
package com.dalrelio.boonounou.data.http.body

import com.google.gson.annotations.SerializedName

class PostChildminderActivity(@SerializedName("label") var label : String,@SerializedName("childminder") var childminder : String)
