package unnamed;

/**
 * Suppresses multiple {@link Throwable}s.
 */
public abstract class ThrowableSuppressor {
  /**
   * Appends a {@code suppressed} throwable to an attached {@code throwable}.
   */
  public abstract void addSuppressed(Throwable throwable, Throwable suppressed);
}
