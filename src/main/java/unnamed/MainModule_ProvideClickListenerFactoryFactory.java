/*
 * Hands the activity to MainModule.provideNavigator, which builds a new ClickListenerFactory on
 * each call. This method keeps no instance itself.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.home.MainActivity;
import dagger.internal.Preconditions;

/**
 * The MainActivity's ClickListenerFactory, from MainModule.
 */
public final class MainModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(MainModule module, MainActivity activity) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
