/*
 * Optional variant that always reports presence and returns the held reference; equality, hashing
 * and text all delegate to that reference.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Optional that holds a reference.
 */
public final class PresentOptional<T> extends AbstractOptional<T> {
  public final T reference;

  public PresentOptional(T reference) {
    this.reference = reference;
  }

  @Override
  public final boolean isPresent() {
    return true;
  }

  @Override
  public final T get() {
    return reference;
  }

  @Override
  public final boolean equals(@NullableDecl Object object) {
    if (object instanceof PresentOptional) {
      PresentOptional<?> other = (PresentOptional<?>) object;
      return reference.equals(other.reference);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Adds a fixed constant to the reference's hash; int overflow simply wraps around.
    return 0x598df91c + reference.hashCode();
  }

  @Override
  public final String toString() {
    String referenceString = String.valueOf(reference);
    // Capacity 13 covers the 12 characters of "Optional.of(" plus the closing parenthesis.
    return new StringBuilder(13 + referenceString.length()).append("Optional.of(").append(referenceString).append(")")
        .toString();
  }
}
