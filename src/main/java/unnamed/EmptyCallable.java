/*
 * Callable that does no work and always returns null from call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class EmptyCallable implements Callable {

    @Override
    public Object call() {
        return null;
    }
}
