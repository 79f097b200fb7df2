/*
 * Holds five providers and touches none of them until get(), which reads each one and passes the
 * five values to the GroupedEventViewModel constructor in the order the fields are declared. The
 * constructor and create() only store the providers, so a binding that fails to build fails on the
 * first get() and not when the factory is made.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new GroupedEventViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class GroupedEventViewModelProvider_Factory implements Factory<GroupedEventViewModel> {
    private final Provider<Context> context;
    private final Provider<TrackingManager> trackingManager;
    private final Provider<ChildRepository> childRepository;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    public GroupedEventViewModelProvider_Factory(Provider<Context> context, Provider<TrackingManager> trackingManager, Provider<ChildRepository> childRepository, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.trackingManager = trackingManager;
        this.childRepository = childRepository;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public GroupedEventViewModel get() {
        // Every call reads all five providers again; whether they return the same objects each
        // time depends on how those bindings are scoped, not on this class.
        return new GroupedEventViewModel(context.get(), trackingManager.get(), childRepository.get(), userRepository.get(), booNounouPreferences.get());
    }

    public static GroupedEventViewModelProvider_Factory create(Provider<Context> context, Provider<TrackingManager> trackingManager, Provider<ChildRepository> childRepository, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        return new GroupedEventViewModelProvider_Factory(context, trackingManager, childRepository, userRepository, booNounouPreferences);
    }
}
