/*
 * A Job that also exposes the CancellationException for its cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

interface JobWithCancellation : Job {
    public val cancellationException: CancellationException
}
