// Stand-in for groupie (com.xwray:groupie): a group made of groups; it passes their changes on to
// its own observer at positions shifted by the rows before them.
package com.xwray.groupie

abstract class NestedGroup : Group, GroupDataObserver {
    private val observers = ArrayList<GroupDataObserver>()

    abstract fun getGroupCount(): Int

    abstract fun getGroup(position: Int): Group

    override fun getItemCount(): Int {
        var count = 0
        for (i in 0 until getGroupCount()) count += getGroup(i).getItemCount()
        return count
    }

    override fun getItem(position: Int): Item<*> {
        var previous = 0
        for (i in 0 until getGroupCount()) {
            val group = getGroup(i)
            val size = group.getItemCount()
            if (position < previous + size) return group.getItem(position - previous)
            previous += size
        }
        throw IndexOutOfBoundsException("Wanted item at $position but there are only $previous items")
    }

    override fun getPosition(item: Item<*>): Int {
        var previous = 0
        for (i in 0 until getGroupCount()) {
            val group = getGroup(i)
            val position = group.getPosition(item)
            if (position >= 0) return position + previous
            previous += group.getItemCount()
        }
        return -1
    }

    /** Rows before the given child group, or -1 when it is not shown. */
    protected fun getItemCountBeforeGroup(group: Group): Int {
        var count = 0
        for (i in 0 until getGroupCount()) {
            val current = getGroup(i)
            if (current === group) return count
            count += current.getItemCount()
        }
        return -1
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        observers.add(groupDataObserver)
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        observers.remove(groupDataObserver)
    }

    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        for (o in observers) o.onItemRangeInserted(this, positionStart, itemCount)
    }

    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        for (o in observers) o.onItemRangeRemoved(this, positionStart, itemCount)
    }

    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
        for (o in observers) o.onItemRangeChanged(this, positionStart, itemCount)
    }

    fun notifyChanged() {
        for (o in observers) o.onChanged(this)
    }

    override fun onChanged(group: Group) {
        // A child's whole change goes up as a change of this entire group, which the adapter here
        // answers by redrawing every row; groupie's NestedGroup reports a range change over just
        // that child's rows.
        notifyChanged()
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        val before = getItemCountBeforeGroup(group)
        if (before >= 0) notifyItemRangeInserted(before + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        val before = getItemCountBeforeGroup(group)
        if (before >= 0) notifyItemRangeRemoved(before + positionStart, itemCount)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        val before = getItemCountBeforeGroup(group)
        if (before >= 0) notifyItemRangeChanged(before + positionStart, itemCount)
    }
}
