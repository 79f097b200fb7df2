package unnamed

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.UpdateEmailMarketingBody
import com.dalrelio.boonounou.data.model.User

class CgvViewModel(context: Context, private val userRepository : UserRepository, private val preferences: BooNounouPreferences) : BaseViewModel() {


    val userLiveData : SingleLiveEvent<User> = SingleLiveEvent()
    val newsletterResult : SingleLiveEvent<w83<Boolean,Boolean>> = SingleLiveEvent()

    fun getCurrentUser() = BooNounouApplication.currentUser

    fun loadUserIfMissing() {
        // Creates a new subscriptions container when there is none or when f() returns true, so
        // the call below has one to add to.
        if (subscriptions == null || subscriptions.f()) {
            subscriptions = ay2()
        }
    }

    fun updateNewsletter(abonnement : Boolean) {
        loadUserIfMissing()
        subscriptions.c(userRepository
            .updateNewsletterSubscription(UpdateEmailMarketingBody(preferences.connectedUserId, if (abonnement) 1 else 0))
            .j(i83.b())
            .g(yx2.a())
            .h({
                // The cached user is updated only in the success callback, with the same 1/0 value
                // that was sent.
                BooNounouApplication.currentUser?.newsletter = if (abonnement) 1 else 0
                newsletterResult.j(w83(it.isSuccess, abonnement))
            }){
                // On error the result reports failure along with the requested value.
                newsletterResult.j(w83(false, abonnement))
            })
    }

}
