/*
 * Returns a t83 that z83 builds around the given initializer.
 */
package unnamed

fun <T> lazy(initializer: () -> T): t83<T>  = z83(initializer)
