/*
 * Single-method interface, so a two-argument lambda converts to it and instances are called with
 * function syntax.
 */
package unnamed

public fun interface BiFunction <P1, P2, R> : ValueProducer<R> {

    public operator fun invoke(p1 : P1, p2 : P2) : R

}
