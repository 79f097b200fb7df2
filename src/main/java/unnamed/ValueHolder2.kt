package unnamed

/**
 * Interface that handler value
 */
interface ValueHolder2<T> {
    /**
     * Read-only through this interface, though an implementer may override it with a var.
     */
    val value: T
}
