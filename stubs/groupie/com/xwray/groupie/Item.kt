// Stand-in for groupie (com.xwray:groupie): one row, with its layout and its binding.
package com.xwray.groupie

import android.view.View

abstract class Item<VH : GroupieViewHolder> : Group {
    private var parentDataObserver: GroupDataObserver? = null

    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    override fun getItemCount(): Int = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")
        return this
    }

    override fun getPosition(item: Item<*>): Int = if (item === this) 0 else -1

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentDataObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // An observer other than the registered one is ignored here; groupie's Item drops its
        // observer whatever is passed.
        if (parentDataObserver === groupDataObserver) parentDataObserver = null
    }

    fun notifyChanged() {
        parentDataObserver?.onItemRangeChanged(this, 0, 1)
    }
}
