package unnamed;

import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment;
import dagger.android.AndroidInjector;

/**
 * Injects one TimelineFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of TimelineFragment.
 */
public interface TimelineFragmentSubcomponent extends AndroidInjector<TimelineFragment> {

    /** Sets the members of the fragment. */
    void a(TimelineFragment instance);

    @Override
    default void inject(TimelineFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<TimelineFragment> {

        public abstract TimelineFragmentSubcomponent b();

        public abstract void c(TimelineFragment instance);

        @Override
        public void seedInstance(TimelineFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<TimelineFragment> build() {
            return b();
        }
    }
}
