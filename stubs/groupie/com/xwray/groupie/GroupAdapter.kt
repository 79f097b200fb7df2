// Stand-in for groupie (com.xwray:groupie): a RecyclerView adapter over a list of groups, one row
// per item; an item's layout is its view type, and the item makes and binds its view holder.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {
    private val groups = ArrayList<Group>()

    fun add(group: Group) {
        val start = itemCount
        group.registerGroupDataObserver(this)
        groups.add(group)
        notifyItemRangeInserted(start, group.getItemCount())
    }

    fun clear() {
        for (group in groups) group.unregisterGroupDataObserver(this)
        groups.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = groups.sumOf { it.getItemCount() }

    fun getItem(position: Int): Item<*> {
        var previous = 0
        for (group in groups) {
            val size = group.getItemCount()
            if (position < previous + size) return group.getItem(position - previous)
            previous += size
        }
        throw IndexOutOfBoundsException("Requested position $position in group adapter but there are only $previous items")
    }

    override fun getItemViewType(position: Int): Int = getItem(position).getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        var item: Item<*>? = null
        for (i in 0 until itemCount) {
            val candidate = getItem(i)
            if (candidate.getLayout() == viewType) { item = candidate; break }
        }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // A view type that no shown item has gets a plain GroupieViewHolder here, inflated from
        // that type; groupie throws IllegalStateException instead.
        val holder = item?.createViewHolder(view) ?: GroupieViewHolder(view)
        return holder as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position) as Item<VH>
        holder.item = item
        item.bind(holder, position)
    }

    private fun getAdapterPosition(group: Group): Int {
        var count = 0
        for (g in groups) {
            if (g === group) return count
            count += g.getItemCount()
        }
        return -1
    }

    override fun onChanged(group: Group) {
        // Every row is redrawn here; groupie's adapter notifies a change of only the group's own
        // rows, from its adapter position for its item count.
        notifyDataSetChanged()
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(getAdapterPosition(group) + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        notifyItemRangeRemoved(getAdapterPosition(group) + positionStart, itemCount)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        notifyItemRangeChanged(getAdapterPosition(group) + positionStart, itemCount)
    }
}
