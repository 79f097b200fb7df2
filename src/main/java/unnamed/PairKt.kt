/*
 * Infix pairOf builds a Pair: 1 pairOf 2 gives Pair(1, 2).
 */
package unnamed

infix fun<A, B> A.pairOf(b: B): Pair<A, B> {
    return Pair(this, b)
}
