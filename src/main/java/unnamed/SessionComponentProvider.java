/*
 * A shared factory instance that fetches a ComponentHost, a Context and an IdProvider from the
 * container and passes them to SessionComponents.create.
 */
package unnamed;

import android.content.Context;

public final class SessionComponentProvider implements InstanceFactory {

    public static final InstanceFactory PROVIDER = new SessionComponentProvider();

    @Override
    public final Object create(DependencyContainer container) {
        return SessionComponents.create(
                        container.get(ComponentHost.class),
                        container.get(Context.class),
                        container.get(IdProvider.class));
    }
}
