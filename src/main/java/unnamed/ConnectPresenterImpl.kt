/*
 * Runs the log-in for the connect screen. connect sends the credentials and the current date-time
 * through UserRemoteRepository.connectAndLoadData on an io thread. Back on the main thread it
 * stores the user in the preferences, logs a tracking event and tells the view. The subscription
 * sits in a CompositeDisposable that follows the screen's pause, resume and destroy calls.
 */
package unnamed

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.dto.ConnectDto
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Connects through UserRemoteRepository.connectAndLoadData, which also loads the user's data of
 * today, then stores the connected user in the preferences.
 */
class ConnectPresenterImpl(
    private val view: IndexCallback,
    private val userRepository: UserRemoteRepository,
    private val trackingManager: TrackingManager,
    private val preferences: BooNounouPreferences
) : ConnectPresenter {

    private var disposables = CompositeDisposable()

    override fun connect(email: String, password: String) {
        disposables.add(userRepository.connectAndLoadData(ConnectDto(email, password), Date().getDateTimeAsString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is ApiResult.Success -> {
                        // The success payload is taken as the user id. The name, the real email
                        // and the child count are written only when the application holds a
                        // current user.
                        preferences.setConnectedUserId(result.data as String)
                        preferences.setConnectedEmail(email)
                        BooNounouApplication.getCurrentUser()?.let { user ->
                            preferences.setConnectedEmailReal(user.email ?: email)
                            preferences.setConnectedFirstName(user.firstname ?: "")
                            preferences.putIntPref(BooNounouPreferences.MONITORED_CHILD_KEY, user.childList.size)
                        }
                        trackingManager.logEvent(TrackingEvent.EVENT_LOGIN_SUCCESS)
                        view.onUpdate()
                    }
                    is ApiResult.Failure -> {
                        trackingManager.logEvent(TrackingEvent.EVENT_LOGIN_ERROR)
                        view.onIndexSelected(result.error.messageResId)
                    }
                }
            }, {
                // A thrown error is tracked like a failed result but shows the generic ERROR
                // message.
                trackingManager.logEvent(TrackingEvent.EVENT_LOGIN_ERROR)
                view.onIndexSelected(AuthStatus.ERROR.messageResId)
            }))
    }

    override fun isUserConnected(): Boolean = preferences.isConnected()

    override fun shouldShowWizard(): Boolean = preferences.isApplicationFirstStart

    override fun onViewResumed() {
        // After onViewDestroyed the composite is disposed and would dispose anything added to it
        // at once, so a new one is made. After a pause it has only been cleared, so it is kept.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    override fun onViewPaused() {
        disposables.clear()
    }

    override fun onViewDestroyed() {
        disposables.dispose()
    }
}
