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
     * Replaced through ensureDisposable() whenever f() returns true, so work added after onDestroy
     * or a previous f() result goes into a fresh container.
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
        compositeDisposable.d()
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
                if (task.n()) {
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
        compositeDisposable.c(
            userRepository.sendPushToken(booNounouPreferences.connectedUserId, token)
            .j(Schedulers.b())
            .g(AndroidSchedulers.a())
            .h(Consumer<BooResponse> {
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
        override fun a(t: Throwable) {
            /* Nothing to do */
        }
    }

    /**
     * Swaps in a new CompositeDisposable only when f() returns true. The existing one is kept otherwise.
     */
    private fun ensureDisposable() {
        if (compositeDisposable.f()) {
            compositeDisposable = CompositeDisposable()
        }
    }
}
