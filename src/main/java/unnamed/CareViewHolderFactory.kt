/*
 * Base Groupie item whose default view holder is a ContainerViewHolder wrapping the row view.
 */
package unnamed

import android.view.View
import com.xwray.groupie.Item

abstract class CareViewHolderFactory: Item<ContainerViewHolder>() {
    override fun createViewHolder(itemView: View): ContainerViewHolder = ContainerViewHolder(itemView)
}
