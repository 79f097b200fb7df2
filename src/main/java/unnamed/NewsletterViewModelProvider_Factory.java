/*
 * Builds a new NewsletterViewModel on demand. The constructor or create() only keeps three
 * providers. Each get() reads a context, a user repository and the preferences from them and hands
 * them, in that order, to a new view model. No instance is kept, so every get() call returns a
 * different view model.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new NewsletterViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class NewsletterViewModelProvider_Factory implements Factory<NewsletterViewModel> {
    private final Provider<Context> context;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    public NewsletterViewModelProvider_Factory(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public NewsletterViewModel get() {
        // The providers are read at this call and not at construction, so the factory can be made
        // before any of its values exists.
        return new NewsletterViewModel(context.get(), userRepository.get(), booNounouPreferences.get());
    }

    public static NewsletterViewModelProvider_Factory create(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        return new NewsletterViewModelProvider_Factory(context, userRepository, booNounouPreferences);
    }
}
