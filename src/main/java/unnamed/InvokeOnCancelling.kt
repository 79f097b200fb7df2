/*
 * Wraps a completion handler for a job; invoke flips _invoked from 0 to 1 atomically, and only the
 * caller that wins the flip passes the cause on.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

private class InvokeOnCancelling(
    job: Job,
    private val handler: CompletionHandler
) : ModelBase<Job>(job) {
    @kotlin.jvm.Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable?) {
        // The handler runs at most once
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    override fun toString(): String = "InvokeOnCancelling[" + getSimpleClassName(this) + '@' + identityHashHex(this) + ']'

    companion object {
        /**
         * The updater finds its field by the string "_invoked", so the field's name and volatile
         * type must stay.
         */
        @JvmStatic
        private val INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            InvokeOnCancelling::class.java, "_invoked"
        )
    }
}
