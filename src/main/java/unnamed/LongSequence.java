package unnamed;

/**
 * A mutable list of longs.
 */
public interface LongSequence extends MutableList<Long> {
  /**
   * The result is again a LongSequence, so getLong stays available.
   */
  LongSequence limit(int maxEvents);

  /** Returns the element at the specified position. */
  long getLong(int index);
}
