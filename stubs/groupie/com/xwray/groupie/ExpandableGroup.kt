// Stand-in for groupie (com.xwray:groupie): a header row whose child groups show only while the
// group is expanded; onToggleExpanded opens or closes it and tells the adapter which rows came or went.
package com.xwray.groupie

class ExpandableGroup @JvmOverloads constructor(private val parent: Group, isExpanded: Boolean = false) : NestedGroup() {
    private val children = ArrayList<Group>()

    var isExpanded: Boolean = isExpanded
        private set

    init {
        parent.registerGroupDataObserver(this)
        (parent as? ExpandableItem)?.setExpandableGroup(this)
    }

    fun add(group: Group) {
        group.registerGroupDataObserver(this)
        if (isExpanded) {
            val start = getItemCount()
            children.add(group)
            notifyItemRangeInserted(start, group.getItemCount())
        } else {
            children.add(group)
        }
    }

    override fun getGroupCount(): Int = 1 + if (isExpanded) children.size else 0

    override fun getGroup(position: Int): Group = if (position == 0) parent else children[position - 1]

    fun onToggleExpanded() {
        val oldSize = getItemCount()
        isExpanded = !isExpanded
        val newSize = getItemCount()
        if (oldSize > newSize) {
            notifyItemRangeRemoved(newSize, oldSize - newSize)
        } else {
            notifyItemRangeInserted(oldSize, newSize - oldSize)
        }
    }
}
