package unnamed

public abstract class IntIterator : Iterator<Int> {
    /**
     * This override returns a boxed Int; call nextInt directly to skip boxing.
     */
    final override fun next() = nextInt()

    /**
     * Returns the next element in the iteration.
     */
    public abstract fun nextInt(): Int
}
