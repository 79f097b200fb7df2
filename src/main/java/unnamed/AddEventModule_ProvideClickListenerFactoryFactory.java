/*
 * Hands the activity to AddEventModule.provideClickListenerFactory and returns its result; a null
 * result throws a NullPointerException carrying the message below.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity;
import dagger.internal.Preconditions;

/**
 * The AddEventActivity's ClickListenerFactory, from AddEventModule.
 */
public final class AddEventModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(AddEventModule module, AddEventActivity activity) {
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
