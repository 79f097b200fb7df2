package unnamed

import android.view.View

/**
 * Keeps the item view given to BaseViewHolder reachable as containerView.
 */
class ContainerViewHolder constructor(val containerView: View) : BaseViewHolder(containerView)
