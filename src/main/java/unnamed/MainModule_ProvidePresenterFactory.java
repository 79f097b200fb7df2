/*
 * Casts the view to ProgressCallback and hands it, with the preferences and repository, to
 * MainModule.provideHomePresenter. The BasePresenter that method returns is passed back as a
 * MainPresenter.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.home.MainActivity;
import dagger.internal.Preconditions;

/**
 * The MainActivity's presenter, from MainModule.
 */
public final class MainModule_ProvidePresenterFactory {
    public static MainPresenter providePresenter(MainModule module, MainView view, BooNounouPreferences preferences, UserRemoteRepository userRepository) {
        // Throws ClassCastException if the view is not a ProgressCallback, and throws
        // NullPointerException if the module returns null.
        return Preconditions.checkNotNull(
                module.provideHomePresenter((ProgressCallback) view, preferences, userRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
