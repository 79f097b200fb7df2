package unnamed;

import android.app.Activity;
import com.dalrelio.boonounou.BooNounouApplication;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of BooNounouApplication; DaggerAppComponent calls it at injection time.
 */
public final class ApplicationInjector {
    public static void inject(BooNounouApplication booNounouApplication, DispatchingAndroidInjector<Activity> activityInjector) {
        booNounouApplication.activityDispatchingAndroidInjector = activityInjector;
    }
}
