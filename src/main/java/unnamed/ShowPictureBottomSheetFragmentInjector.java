package unnamed;

/**
 * Sets the injected members of ShowPictureBottomSheetFragment; DaggerAppComponent calls it at injection time.
 */
public final class ShowPictureBottomSheetFragmentInjector {
    public static void injectViewModelFactory(ShowPictureBottomSheetFragment showPictureBottomSheetFragment, ViewModelFactory viewModelFactory) {
        showPictureBottomSheetFragment.viewModelFactory = viewModelFactory;
    }
}
