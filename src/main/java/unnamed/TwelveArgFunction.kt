/*
 * A ValueProducer typed by twelve parameter types plus a result type.
 */
package unnamed

interface TwelveArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : ValueProducer<R>
