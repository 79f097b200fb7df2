/*
 * Seven type parameters; it extends ValueProducer<R> and declares no members of its own.
 */
package unnamed

public interface SevenArgFunction<P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : ValueProducer<R>
