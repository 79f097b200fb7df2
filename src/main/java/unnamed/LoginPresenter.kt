/*
 * Presenter for the forgotten-password flow: it asks the user repository to email a reset or to
 * set a new password from a temporary one, and maps each outcome to view calls and string
 * resources. Requests run on the IO scheduler, answer on the main thread and share one
 * CompositeDisposable, which showLoading recreates after hideLoading has disposed it.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import com.dalrelio.boonounou.R
import io.reactivex.disposables.CompositeDisposable

class LoginPresenter(
    private val view: LoginView,
    private val userRepository: UserRemoteRepository,
    private val trackingManager: TrackingManager
): LoginViewModel {

    private var disposables = CompositeDisposable()

    override fun showLoading() {
        resetDisposables()
    }

    override fun hideLoading() {
        disposables.dispose()
    }

    override fun showError() {
        disposables.clear()
    }

    override fun requestPasswordReset(email: String) {
        disposables.add(userRepository.sendPasswordEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isSuccess) {
                        view.onEmailSent()
                    } else {
                        // Send is re-enabled only on an unsuccessful response, not in the error
                        // callback below.
                        view.enableSend()
                        // errorId 19 selects the bad-email message; any other failure id gets the
                        // generic reset error.
                        val message = if (it.errorId == 19) {
                            R.string.forgotten_password_bad_email
                        } else R.string.error_password_forget
                        view.showError(message)
                    }
                }, {
                    // Stream errors are logged as a login error event and shown with the generic
                    // message.
                    trackingManager.logEvent(TrackingEvent.EVENT_LOGIN_ERROR)
                    view.showError(R.string.error_password_forget)
                }
            ))
    }

    override fun changePassword(email: String, tempPassword: String, newPassword: String) {
        disposables.add(userRepository.resetForgottenPassword(email, tempPassword, newPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isSuccess) {
                        view.onPasswordChanged()
                    } else {
                        view.showError(R.string.change_password_error)
                    }
                },
                {
                    trackingManager.logEvent(TrackingEvent.EVENT_LOGIN_ERROR)
                    view.showError(R.string.change_password_error)
                }
            ))
    }

    /**
     * Only a disposed composite is replaced; a cleared one stays in use.
     */
    private fun resetDisposables() {
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }
}
