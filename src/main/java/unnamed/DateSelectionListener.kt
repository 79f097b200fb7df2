/*
 * Callbacks for a changed position, a reset, and a date picked at a position.
 */
package unnamed

import java.util.Date

interface DateSelectionListener {
    fun onPositionChanged(position: Int)
    fun onReset()
    fun onDateChanged(date: Date, position: Int)
}
