/*
 * A ValueProducer that also exposes its result as a read-only value property.
 */
package unnamed

interface ValueProvider<R> : ValueProducer<R> {
    val value: R
}
