/*
 * Sends the form to the user repository on the io scheduler and handles the reply on the main
 * thread. On success it stores the new user's id, email and first name, flags the push token to be
 * sent, resets the monitored child to 0 and calls view.onCancel(). A refused or failed call logs
 * an error event and gives the view a message resource. The loading and error overrides drive the
 * shared CompositeDisposable: hideLoading disposes it, showLoading renews it and showError only
 * clears it.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Creates the childminder's account; once created, the new account is the connected user.
 */
class CreateUserPresenter(
    private val view: ItemSelectionListener,
    private val preferences: BooNounouPreferences,
    private val userRepository: UserRemoteRepository,
    private val trackingManager: TrackingManager
) : ChildDetailView {

    /**
     * Must be renewed by showLoading after hideLoading, because a disposed composite disposes each
     * new subscription as soon as it is added.
     */
    private var disposables = CompositeDisposable()

    /** Creates the account of lastName, firstName, email and password. */
    override fun showChildDetails(childName: String, schedule: String, parentsNumber: String, initial: String) {
        // The last argument is the language code of the device locale, for example "fr".
        disposables.add(userRepository.createUser(childName, schedule, parentsNumber, initial, Locale.getDefault().language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    trackingManager.logEvent(TrackingEvent.EVENT_CREATE_ACCOUNT_SUCCESS)
                    preferences.setConnectedUserId(it.id)
                    preferences.setConnectedEmail(parentsNumber)
                    preferences.setConnectedEmailReal(parentsNumber)
                    preferences.setConnectedFirstName(schedule)
                    preferences.needToSendToken = true
                    preferences.putIntPref(BooNounouPreferences.MONITORED_CHILD_KEY, 0)
                    view.onCancel()
                } else {
                    trackingManager.logEvent(TrackingEvent.EVENT_CREATE_ACCOUNT_ERROR)
                    view.onItemSelected(AuthStatus.fromErrorId(it.errorId).messageResId)
                }
            }, {
                trackingManager.logEvent(TrackingEvent.EVENT_CREATE_ACCOUNT_ERROR)
                view.onItemSelected(AuthStatus.ERROR.messageResId)
            }))
    }

    override fun showLoading() {
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    override fun hideLoading() {
        disposables.dispose()
    }

    override fun showError() {
        disposables.clear()
    }
}
