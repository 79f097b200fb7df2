/*
 * Builds an rf3 from ge3 bound to the calling thread.
 */
package unnamed

fun currentThreadDispatcher(): rf3 {
    return ge3(Thread.currentThread())
}
