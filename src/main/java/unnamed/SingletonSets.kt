package unnamed

/**
 * Returns a set containing only the specified object [element].
 */
public fun <T> singletonSetOf(element: T): Set<T> = java.util.Collections.singleton(element)
