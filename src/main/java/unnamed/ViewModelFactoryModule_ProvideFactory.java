/*
 * Asks its provider for the class-keyed map on each get and passes it to a new ViewModelFactory.
 * The map's values are providers, not view models, so handing over the map builds no view model;
 * each one is made only when its provider is asked.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * The ViewModelFactory over the map of every view model's provider, keyed by its class.
 */
public final class ViewModelFactoryModule_ProvideFactory implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creators;

    public ViewModelFactoryModule_ProvideFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creators) {
        this.creators = creators;
    }

    @Override
    public ViewModelFactory get() {
        return new ViewModelFactory(creators.get());
    }

    public static ViewModelFactoryModule_ProvideFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creators) {
        return new ViewModelFactoryModule_ProvideFactory(creators);
    }
}
