package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import com.google.firebase.iid.FirebaseInstanceId
import com.dalrelio.boonounou.data.http.response.BooResponse

/**
 * Presenter that sends the push token to the server and handles logout.
 */
class TokenRegistrationPresenter(
    private val view: ProgressCallback,
    private val booNounouPreferences: BooNounouPreferences,
    private val userRepository: UserRemoteRepository
) : BasePresenter {

    /**
     * Replaced through ensureDisposable() once disposed, so work added after onDestroy goes into
     * a fresh container.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onViewReady() {
        view.onProgress(booNounouPreferences.monitoredChild)
    }

    override fun onResume() {
        ensureDisposable()
        fetchPushToken()
    }

    override fun onPause() {
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    override fun onLogout() {
        booNounouPreferences.clearConnectedUser()
        view.onComplete()
    }

    private fun fetchPushToken() {
        // The flag is cleared only after the server answers with errorId 0. Any failure leaves it
        // true, so the token is fetched and sent again on the next onResume.
        if (booNounouPreferences.needToSendToken) {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Get new Instance ID token
                    val token = task.result!!.token
                    sendTokenToServer(token)
                }
            }
        }
    }

    private fun sendTokenToServer(token: String) {
        // The Firebase callback may arrive after the container was replaced, so check again right
        // before adding.
        ensureDisposable()
        compositeDisposable.add(
            userRepository.sendDeviceToken(booNounouPreferences.connectedUserId, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BooResponse> {
                if (it.errorId == 0) {
                    booNounouPreferences.needToSendToken = false
                }
            }, IgnoreErrorConsumer)
        )
    }

    /**
     * Failures are swallowed on purpose. Retrying relies on needToSendToken staying true.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            /* Nothing to do */
        }
    }

    /**
     * Swaps in a new CompositeDisposable only when the old one is disposed. The existing one is kept otherwise.
     */
    private fun ensureDisposable() {
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
    }
}
