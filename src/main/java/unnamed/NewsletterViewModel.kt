/*
 * Sends the user's newsletter choice to the server and reports the outcome through
 * newsletterResult as a pair of the success flag and the requested choice. updateNewsletter makes
 * the shared subscriptions container usable, runs the request on the io scheduler and handles the
 * reply on the main thread.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.UpdateEmailMarketingBody
import com.dalrelio.boonounou.data.model.User

class NewsletterViewModel(context: Context, private val userRepository : UserRemoteRepository, private val preferences: BooNounouPreferences) : BaseViewModel() {


    val userLiveData : SingleLiveEvent<User> = SingleLiveEvent()
    val newsletterResult : SingleLiveEvent<Pair<Boolean,Boolean>> = SingleLiveEvent()

    fun getCurrentUser() = BooNounouApplication.getCurrentUser()

    /**
     * Swaps in a fresh container when subscriptions is null or disposed, since RxJava disposes
     * anything added to a disposed CompositeDisposable at once and the request would never run.
     */
    fun loadUserIfMissing() {
        if (subscriptions == null || subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    fun updateNewsletter(abonnement : Boolean) {
        loadUserIfMissing()
        subscriptions.add(userRepository
            .updateNewsletterSubscription(UpdateEmailMarketingBody(preferences.connectedUserId, if (abonnement) 1 else 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The cached user is updated only when the response reports success, with the same 1/0 value
                // that was sent.
                if (it.isSuccess) { BooNounouApplication.getCurrentUser()?.newsletter = if (abonnement) 1 else 0 }
                newsletterResult.postValue(Pair(it.isSuccess, abonnement))
            }){
                // An error reports false with the requested choice and leaves the cached user as
                // it was.
                newsletterResult.postValue(Pair(false, abonnement))
            })
    }

}
