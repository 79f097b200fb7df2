/*
 * A ValueProducer that also reports an integer through count().
 */
package unnamed

interface CountFunction<R> : ValueProducer<R> {
    fun count(): Int
}
