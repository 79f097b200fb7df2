package unnamed;

import androidx.lifecycle.ViewModelProvider;

public final class FieldInjector {
    public static void injectViewModelFactory(AddNannyHolidaysFragment addNannyHolidaysFragment, ViewModelProvider.b viewModelFactory) {
        addNannyHolidaysFragment.viewModelFactory = viewModelFactory;
    }
}
