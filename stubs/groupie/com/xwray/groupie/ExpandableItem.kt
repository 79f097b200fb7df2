// Stand-in for groupie (com.xwray:groupie): the header of an ExpandableGroup is told its group.
package com.xwray.groupie

interface ExpandableItem {
    fun setExpandableGroup(onToggleListener: ExpandableGroup)
}
