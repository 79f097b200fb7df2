/*
 * Declares callbacks, a time source, thread park and unpark, and Runnable wrapping.
 */
package unnamed

public interface ThreadControl {
    fun onBegin()
    fun onEnd()
    fun onStart()
    fun onStop()

    fun nextEventTime(): Long

    fun park(blocker: Any, nanos: Long)

    fun unpark(thread: Thread?)

    fun wrapTask(task: Runnable): Runnable
}
