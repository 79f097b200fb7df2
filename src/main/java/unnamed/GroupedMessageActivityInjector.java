package unnamed;

import com.dalrelio.boonounou.ui.screen.groupedmessage.GroupedMessageActivity;

/**
 * Sets the injected members of GroupedMessageActivity; DaggerAppComponent calls it at injection time.
 */
public final class GroupedMessageActivityInjector {
    public static void injectViewModelFactory(GroupedMessageActivity groupedMessageActivity, ViewModelFactory viewModelFactory) {
        groupedMessageActivity.viewModelFactory = viewModelFactory;
    }
}
