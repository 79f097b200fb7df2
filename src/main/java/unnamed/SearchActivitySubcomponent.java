package unnamed;

import com.dalrelio.boonounou.ui.screen.search.SearchActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one SearchActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of SearchActivity.
 */
public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {

    /** Sets the members of the activity. */
    void a(SearchActivity instance);

    @Override
    default void inject(SearchActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<SearchActivity> {

        public abstract SearchActivitySubcomponent b();

        public abstract void c(SearchActivity instance);

        @Override
        public void seedInstance(SearchActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<SearchActivity> build() {
            return b();
        }
    }
}
