/*
 * Sets the fragment's lateinit view-model factory. The sheet reads that field in onViewCreated, so
 * this must run before then or the read throws.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public final class NannyHolidaysFragmentInjector {
    public static void injectViewModelFactory(NannyHolidaysFragment addNannyHolidaysFragment, ViewModelProvider.Factory viewModelFactory) {
        addNannyHolidaysFragment.viewModelFactory = viewModelFactory;
    }
}
