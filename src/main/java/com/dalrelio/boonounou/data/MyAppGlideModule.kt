package com.dalrelio.boonounou.data

import android.content.Context
import com.bumptech.glide.annotation.GlideModule
import unnamed.p40
import unnamed.tw

@GlideModule
class MyAppGlideModule : p40() {
    override fun a(context: Context, builder: tw) {
        builder.b(3)
    }


}
