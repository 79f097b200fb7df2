package unnamed

import android.view.View
import com.xwray.groupie.GroupieViewHolder

/**
 * Keeps the item view given to GroupieViewHolder reachable as containerView.
 */
class ContainerViewHolder constructor(val containerView: View) : GroupieViewHolder(containerView)
