package unnamed;

/**
 * The subscription view model by the name of its key in DaggerAppComponent's view-model map: the
 * SubscriptionViewModel that the subscription screens ask for (ViewModelFactory hands a request for
 * SubscriptionViewModel the entry of this subclass).
 */
public class ChildSelectionViewModel extends SubscriptionViewModel {
    public ChildSelectionViewModel(UserRemoteRepository userRepository, BooNounouPreferences preferences) {
        super(userRepository, preferences);
    }
}
