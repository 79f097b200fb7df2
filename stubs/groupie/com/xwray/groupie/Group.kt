// Stand-in for groupie (com.xwray:groupie), which no registry here serves: a group of items that
// an adapter lays out as consecutive rows. Only the members the app calls, doing the real work.
package com.xwray.groupie

interface Group {
    fun getItemCount(): Int
    fun getItem(position: Int): Item<*>
    fun getPosition(item: Item<*>): Int
    fun registerGroupDataObserver(groupDataObserver: GroupDataObserver)
    fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver)
}

/** Told when rows of a group change, at positions relative to that group. */
interface GroupDataObserver {
    fun onChanged(group: Group)
    fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int)
    fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int)
    fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int)
}
