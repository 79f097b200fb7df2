package unnamed

import android.view.View

/**
 * Every item built by a subclass gets a plain ContainerViewHolder around its view.
 */
abstract class CareViewHolderFactory: BaseItemAdapter<ContainerViewHolder>() {
    override fun createViewHolder(itemView: View): ContainerViewHolder = ContainerViewHolder(itemView)
}
