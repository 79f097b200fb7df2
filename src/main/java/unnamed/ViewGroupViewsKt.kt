package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Returns a sequence of child views for iteration over children.
 */
val ViewGroup.childViewSequence: Sequence<View>
	get() = object : Sequence<View> {
		override fun iterator(): Iterator<View> = object : Iterator<View> {
			private var index = 0
			private var nextView: View? = null
			private var reachedEnd = false

			// Caches the fetched child so repeated hasNext calls don't advance the index; after
			// the first null, reachedEnd stops any further getChildAt calls.
			override fun hasNext(): Boolean {
				if (nextView == null && !reachedEnd) {
					val view = this@childViewSequence.getChildAt(index)

					nextView = view
					index++

					// getChildAt returns null past the last child, so iteration stops at the first null.
					if (view == null) {
						reachedEnd = true
					}
				}

				return nextView != null
			}

			override fun next(): View {
				if (!hasNext()) throw NoSuchElementException()

				val thisView = nextView!!
				nextView = null

				return thisView
			}
		}
	}

/**
 * Snapshot of the current children; later adds or removes don't change it.
 */
val ViewGroup.childViewList get() = childViewSequence.toList()
