package unnamed;

import com.dalrelio.boonounou.ui.screen.resume.ResumeActivity;

/**
 * Sets the injected members of ResumeActivity; DaggerAppComponent calls it at injection time.
 */
public final class ResumeActivityInjector {
    public static void injectChildSelector(ResumeActivity resumeActivity, ChildSelector childSelector) {
        resumeActivity.currentSessionCacheRepository = childSelector;
    }

    public static void injectViewModelFactory(ResumeActivity resumeActivity, ViewModelFactory viewModelFactory) {
        resumeActivity.viewModelFactory = viewModelFactory;
    }
}
