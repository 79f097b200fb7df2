/*
 * Supplies the home activity's objects, each built once per MainActivity scope; the presenter gets
 * the activity itself as its view, because provideView hands back MainActivity as the
 * ProgressCallback.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.home.MainActivity
import dagger.Module
import dagger.Provides

@ActivityScope
@Module
class MainModule {

    @Provides
    @ActivityScope
    fun provideNavigator(mainActivity: MainActivity) = ClickListenerFactory(mainActivity)

    @Provides
    @ActivityScope
    fun provideHomePresenter(view: ProgressCallback,
                             booNounouPreferences: BooNounouPreferences,
                             userRepository: UserRemoteRepository): BasePresenter {
        // The view passed here is that same MainActivity, so the presenter's progress calls reach
        // the activity.
        return TokenRegistrationPresenter(view,
                booNounouPreferences, userRepository)
    }


    @Provides
    @ActivityScope
    fun provideView(mainActivity: MainActivity): ProgressCallback {
        return mainActivity
    }
}
