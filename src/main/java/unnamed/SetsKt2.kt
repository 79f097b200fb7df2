package unnamed

/**
 * Returns an empty read-only set.
 */
public inline fun <T> emptySet(): Set<T> = EmptySet

// Replaces empty and single-element sets with compact read-only forms.
@PublishedApi
internal fun <T> Set<T>.optimizeReadOnlySet() = when (size) {
    // An empty set gives the shared empty set, never this instance.
    0 -> emptySet()
    1 -> setOf(iterator().next())
    else -> this
}
