package unnamed;

/** Suppresses an exception by attaching it to a parent exception using addSuppressed(). */
public final class ThrowableSuppressor2 extends ThrowableSuppressor {

  @Override
  public final void addSuppressed(Throwable e, Throwable suppressed) {
    // Throws if suppressed is null or is e itself.
    e.addSuppressed(suppressed);
  }
}
