package unnamed;

import com.dalrelio.boonounou.ui.screen.wizard.WizardActivity;

/**
 * Sets the injected members of WizardActivity; DaggerAppComponent calls it at injection time.
 */
public final class WizardActivityInjector {
    public static void injectPreferences(WizardActivity wizardActivity, BooNounouPreferences preferences) {
        wizardActivity.booNounouPreferences = preferences;
    }
}
