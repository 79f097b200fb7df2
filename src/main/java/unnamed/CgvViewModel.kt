package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.UpdateEmailMarketingBody
import com.dalrelio.boonounou.data.model.User

class CgvViewModel(context: Context, private val userRepository : UserRemoteRepository, private val preferences: BooNounouPreferences) : BaseViewModel() {


    val userLiveData : SingleLiveEvent<User> = SingleLiveEvent()
    val newsletterResult : SingleLiveEvent<Pair<Boolean,Boolean>> = SingleLiveEvent()

    fun getCurrentUser() = BooNounouApplication.currentUser

    fun loadUserIfMissing() {
        // Creates a new subscriptions container when there is none or when f() returns true, so
        // the call below has one to add to.
        if (subscriptions == null || subscriptions.f()) {
            subscriptions = CompositeDisposable()
        }
    }

    fun updateNewsletter(abonnement : Boolean) {
        loadUserIfMissing()
        subscriptions.c(userRepository
            .updateNewsletterSubscription(UpdateEmailMarketingBody(preferences.connectedUserId, if (abonnement) 1 else 0))
            .j(Schedulers.b())
            .g(AndroidSchedulers.a())
            .h({
                // The cached user is updated only in the success callback, with the same 1/0 value
                // that was sent.
                BooNounouApplication.currentUser?.newsletter = if (abonnement) 1 else 0
                newsletterResult.j(Pair(it.isSuccess, abonnement))
            }){
                // On error the result reports failure along with the requested value.
                newsletterResult.j(Pair(false, abonnement))
            })
    }

}
