/*
 * Keeps two providers and reads both only inside get(), giving the repository first and the child
 * selector second to the HolidaysViewModel constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new HolidaysViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class HolidaysViewModelProvider_Factory implements Factory<HolidaysViewModel> {
    private final Provider<ChildRepository> childRepository;
    private final Provider<ChildSelector> childSelector;

    public HolidaysViewModelProvider_Factory(Provider<ChildRepository> childRepository, Provider<ChildSelector> childSelector) {
        this.childRepository = childRepository;
        this.childSelector = childSelector;
    }

    @Override
    public HolidaysViewModel get() {
        return new HolidaysViewModel(childRepository.get(), childSelector.get());
    }

    /**
     * Forwards to the constructor; no provider is read here, so every binding is resolved only
     * when get() runs.
     */
    public static HolidaysViewModelProvider_Factory create(Provider<ChildRepository> childRepository, Provider<ChildSelector> childSelector) {
        return new HolidaysViewModelProvider_Factory(childRepository, childSelector);
    }
}
