/*
 * Provides java.util.Random through a ThreadLocal, so each thread lazily gets its own instance and
 * threads never share one.
 */
package unnamed

import java.util.Random

class RandomProvider : RandomIntSource() {

    private class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue() : Random = Random()
    }

    private val storage: RandomStorage = RandomStorage()

    override val random : Random
        get() = storage.get()
}
