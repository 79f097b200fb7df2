/*
 * Shared singleton supplier whose get returns ResultHolder.obtain on every call.
 */
package unnamed;

public final class SafeSupplier implements Supplier {

  public static final SafeSupplier INSTANCE = new SafeSupplier();

  public static Supplier instance() {
    return INSTANCE;
  }

  @Override
  public Object get() {
    return ResultHolder.obtain();
  }
}
