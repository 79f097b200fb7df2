/*
 * Binds a TaskTarget and a Supplier so that running the object hands both to TaskRunner.execute;
 * create returns such a binding typed as a plain Runnable.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final TaskTarget target;
    public final Supplier callback;

    public CallbackRunnable(TaskTarget target, Supplier callback) {
        this.target = target;
        this.callback = callback;
    }

    public static Runnable create(TaskTarget target, Supplier callback) {
        return new CallbackRunnable(target, callback);
    }

    @Override
    public void run() {
       TaskRunner.execute(this.target, this.callback);
    }
}
