/*
 * Turns an iterator into a sequence that can be iterated only once.
 */
package unnamed

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    return Sequence { this }
        .constrainOnce()
}

fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    return if (this is ConstrainedSequence<T>) this else ConstrainedSequence(this)
}
