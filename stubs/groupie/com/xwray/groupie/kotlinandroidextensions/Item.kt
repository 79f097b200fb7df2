// Stand-in for groupie-kotlin-android-extensions (com.xwray:groupie-kotlin-android-extensions):
// an item bound through a ViewHolder that keeps containerView.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

abstract class Item : com.xwray.groupie.Item<ViewHolder>() {
    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)
}
