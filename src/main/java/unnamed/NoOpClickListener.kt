/*
 * A click listener whose onClick does nothing with any click.
 */
package unnamed

import android.view.View

class NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
