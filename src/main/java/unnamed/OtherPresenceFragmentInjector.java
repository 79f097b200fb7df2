package unnamed;

/**
 * Sets the injected members of OtherPresenceFragment; DaggerAppComponent calls it at injection time.
 */
public final class OtherPresenceFragmentInjector {
    public static void injectPresenter(OtherPresenceFragment otherPresenceFragment, OtherPresencePresenter presenter) {
        otherPresenceFragment.presenter = (EventCallback) presenter;
    }
}
