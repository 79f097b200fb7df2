/*
 * Closes a resource. When a throwable is already pending, a close failure is added to it as
 * suppressed instead of replacing it.
 */
package unnamed

import java.io.Closeable

fun closeQuietly(closeable: Closeable?, t: Throwable?){
    if (closeable == null) return

    if (t == null) {
        closeable.close()
        return
    }

    try {
        closeable.close()
    } catch (e: Throwable) {
        t.addSuppressed(e)
    }
}
