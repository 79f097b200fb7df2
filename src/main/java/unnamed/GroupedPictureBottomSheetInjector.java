package unnamed;

/**
 * Sets the injected members of GroupedPictureBottomSheet; DaggerAppComponent calls it at injection time.
 */
public final class GroupedPictureBottomSheetInjector {
    public static void injectViewModelFactory(GroupedPictureBottomSheet groupedPictureBottomSheet, ViewModelFactory viewModelFactory) {
        groupedPictureBottomSheet.viewModelFactory = viewModelFactory;
    }
}
