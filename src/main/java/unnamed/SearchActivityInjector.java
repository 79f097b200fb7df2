package unnamed;

import com.dalrelio.boonounou.ui.screen.search.SearchActivity;

/**
 * Sets the injected members of SearchActivity; DaggerAppComponent calls it at injection time.
 */
public final class SearchActivityInjector {
    public static void injectViewModelFactory(SearchActivity searchActivity, ViewModelFactory viewModelFactory) {
        searchActivity.viewModelFactory = viewModelFactory;
    }
}
