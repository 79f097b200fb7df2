/*
 * Function type with six contravariant parameter types and a covariant result. It declares no
 * invoke of its own.
 */
package unnamed

interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R>: Function<R>
