package unnamed

import java.util.Random

/**
 * Random number source backed by a [Random].
 */
abstract class zc3 : bd3() {

    /**
     * Draws a fresh nextInt() on each call and hands it to cd3.e with i.
     */
    override fun b(i: Int): Int = cd3.e(e().nextInt(), i)

    /**
     * Raw nextInt(), so any int value can come back.
     */
    override fun c() = e().nextInt()

    /**
     * The underlying [Random].
     */
    abstract fun e(): Random
}
