/*
 * Declares a function type with three contravariant parameter types and a covariant result R.
 */
package unnamed

public interface ParameterizedFunction<in P1, in P2, in P3, out R> : Function<R>
