/*
 * Builds MenuViewModel instances. Each get() reads the menu repository, the preferences and the
 * tracking manager from their providers and passes them to the constructor in that order. The
 * providers are stored, not their values, so each view model gets whatever those bindings hand out
 * at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new MenuViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class MenuViewModelProvider_Factory implements Factory<MenuViewModel> {
    private final Provider<MenuRepository> menuRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;
    private final Provider<TrackingManager> trackingManager;

    public MenuViewModelProvider_Factory(Provider<MenuRepository> menuRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager) {
        this.menuRepository = menuRepository;
        this.booNounouPreferences = booNounouPreferences;
        this.trackingManager = trackingManager;
    }

    @Override
    public MenuViewModel get() {
        // Each call makes a new view model. Unlike the module-backed factories, nothing here
        // checks the provided values for null.
        return new MenuViewModel(menuRepository.get(), booNounouPreferences.get(), trackingManager.get());
    }

    public static MenuViewModelProvider_Factory create(Provider<MenuRepository> menuRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager) {
        return new MenuViewModelProvider_Factory(menuRepository, booNounouPreferences, trackingManager);
    }
}
