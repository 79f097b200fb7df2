package unnamed

class ObjectStack(val owner: ka3, size: Int) {

    @JvmField
    var buffer: Array<Any?> = arrayOfNulls(size)
    @JvmField
    var top = 0

    /**
     * At most size values fit between clear() calls. One more throws
     * ArrayIndexOutOfBoundsException.
     */
    fun push(o: Any?) {
        buffer[top++] = o
    }

    fun clear() {
        top = 0
    }

    // Reads the next stored value in insertion order; call clear() first to start from the beginning.
    fun pop(): Any? = buffer[top++]
}
