/*
 * Throws whatever P() returns when an element is stored under dg3.d and its c() is false.
 */
package unnamed

fun ka3.ensureActive() {
    this[dg3.d]?.let { job ->
        if (!job.c()) {
            throw job.P()
        }
    }
}
