package unnamed

public abstract class Random2 {
    /**
     * Returns a uniformly distributed [Int] from [from] (inclusive) to [until] (exclusive).
     */
    public open fun nextInt2(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        val n = until - from
        // n equals Int.MIN_VALUE when the span is exactly 2^31 and until - from overflowed. That
        // value passes the power-of-two test below.
        if (n > 0 || n == Int.MIN_VALUE) {
            return if (n and -n == n) {                                 // n is a power of 2
                nextBits(log2(n)) + from
            } else {
                var bits: Int         // an unsigned 31-bit random value
                var value: Int        // n-bounded value

                do {                                                    // n is not a power of 2
                    bits = nextInt3() ushr 1
                    // bits is non-negative because ushr 1 clears the sign bit.
                    value = bits % n
                } while (bits - value + (n - 1) < 0)                    // rejection

                value + from
            }
        } else {                                                                // n <= 0, rejection sampling
            // This branch means the span exceeds 2^31 and the subtraction overflowed. Full-range
            // draws are repeated until one lands inside [from, until).
            while (true) {
                val rnd = nextInt3()
                if (from <= rnd && rnd < until) return rnd
            }
        }
    }

    /**
     * Returns a random value made of the lowest [bitCount] bits.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a random [Int] that may lie anywhere in the [Int] range.
     */
    public abstract fun nextInt3(): Int



    /**
     * Delegates to the default generator.
     */
    public companion object Default : Random2() {
        /**
         * Created once, when the companion is first used.
         */
        private val defaultInstance = RandomFactory.createDefault()

        override fun nextBits(bitCount: Int): Int = defaultInstance.nextBits(bitCount)
        override fun nextInt3(): Int = defaultInstance.nextInt3()
        /**
         * Forwards so the delegate's own range logic runs instead of the base algorithm above.
         */
        override fun nextInt2(from: Int, until: Int): Int = defaultInstance.nextInt2(from, until)
    }
}
