/*
 * Both methods unconditionally throw NullPointerException when called.
 */
package unnamed

class UnsupportedStubs {
    fun throwUnsupported() {
        throw NullPointerException()
    }

    fun throwUnsupportedAlt() {
        throw NullPointerException()
    }
}
