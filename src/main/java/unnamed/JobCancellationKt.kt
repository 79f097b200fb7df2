package unnamed

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Cancels [Job] of this context with an optional cancellation cause. See [Job.cancel] for details.
 */
public fun CoroutineContext.cancel(cause: CancellationException? = null) {
    // This does nothing when the context holds no Job.
    this[Job]?.cancel(cause)
}
