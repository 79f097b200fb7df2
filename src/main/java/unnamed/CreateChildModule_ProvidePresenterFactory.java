/*
 * Builds the child form presenter through CreateChildModule.createPresenter, passing the view,
 * tracking manager, user repository, preferences and child selector in that order; a null
 * presenter throws a NullPointerException with the given message.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity;
import dagger.internal.Preconditions;

/**
 * The CreateChildActivity's presenter, from CreateChildModule.
 */
public final class CreateChildModule_ProvidePresenterFactory {
    public static CreateChildPresenter providePresenter(CreateChildModule module, CreateChildView view, TrackingManager trackingManager, UserRemoteRepository userRepository, BooNounouPreferences preferences, ChildSelector childSelector) {
        return Preconditions.checkNotNull(
                module.createPresenter(view, trackingManager, userRepository, preferences, childSelector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
