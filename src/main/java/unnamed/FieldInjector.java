package unnamed;

public final class FieldInjector {
    public static void injectViewModelFactory(AddNannyHolidaysFragment addNannyHolidaysFragment, kf.b viewModelFactory) {
        addNannyHolidaysFragment.viewModelFactory = viewModelFactory;
    }
}
