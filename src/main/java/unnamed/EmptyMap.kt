/*
 * A singleton read-only map that never holds entries, and that equals any other empty map and is
 * serializable.
 */
package unnamed

import java.io.Serializable

public object EmptyMap : Map<Any?, Nothing>, Serializable {
    public override val size: Int get() = 0
    public override fun isEmpty(): Boolean = true
    public override fun containsKey(key: Any?): Boolean = false
    public override fun containsValue(value: Nothing): Boolean = false
    public override operator fun get(key: Any?): Nothing? = null
    public override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()
    public override val keys: Set<Any?> get() = emptySet()
    public override val values: Collection<Nothing> get() = emptyList()

    /**
     * Equality goes by content, so any empty Map is equal to this one, and a hash of 0 matches the
     * entry-hash sum of an empty map.
     */
    public override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "{}"

}
