/*
 * Registers the app's Glide module, which sets Glide's log level when Glide builds its instance.
 */
package com.dalrelio.boonounou.data

import android.content.Context
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.GlideBuilder

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(3)
    }


}
