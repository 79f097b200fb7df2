package unnamed;

/**
 * Sets the injected members of EditNannyAvailabilitySheet; DaggerAppComponent calls it at injection time.
 */
public final class EditNannyAvailabilitySheetInjector {
    public static void injectViewModelFactory(EditNannyAvailabilitySheet editNannyAvailabilitySheet, ViewModelFactory viewModelFactory) {
        editNannyAvailabilitySheet.viewModelFactory = viewModelFactory;
    }
}
