/*
 * A Throwable type that unwraps to its own type, or to null.
 */
package unnamed

public interface SelfThrowable<T> where T : Throwable, T : SelfThrowable<T> {
    public fun unwrap(): T?
}
