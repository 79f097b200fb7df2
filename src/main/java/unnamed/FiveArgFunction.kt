/*
 * Marks a function that takes five contravariant parameters; it declares no invoke.
 */
package unnamed

interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
