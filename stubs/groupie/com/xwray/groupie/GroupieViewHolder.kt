// Stand-in for groupie (com.xwray:groupie): the view holder of one row; root is its item view.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    var item: Item<*>? = null
        internal set

    val root: View
        get() = itemView
}
