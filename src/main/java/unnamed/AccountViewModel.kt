/*
 * Exposes the signed-in user's account details and reports the outcome of account updates,
 * password changes and account deletion through one-shot live events. Every remote call runs on
 * the io scheduler, delivers on the main thread, and adds its subscription to the shared
 * subscriptions container, which ensureDisposable replaces first if it is null or disposed.
 * updateAccount and changePassword both report through successLiveData, so its observer cannot
 * tell which call produced a value. Deletion reports separately through deleteSuccessLiveData, and
 * renewSubscriptions republishes the current user's details from the application.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.ChangeUserBody
import com.dalrelio.boonounou.data.http.dto.UpdateChildMinderPasswordDto
import com.dalrelio.boonounou.data.http.response.BooResponse

class AccountViewModel(
    private val userRepository: UserRemoteRepository,
    val preferences: BooNounouPreferences,
    val trackingManager: TrackingManager
) : RxViewModel() {

    /**
     * Filled by renewSubscriptions with postValue, which may be called from any thread, and by a
     * successful updateAccount with setValue on the main thread.
     */
    val userState = SingleLiveEvent<UserDetails>()
    val successLiveData = SingleLiveEvent<Boolean>()
    val deleteSuccessLiveData = SingleLiveEvent<Boolean>()

    /**
     * RxJava's dispose leaves the container disposed, and anything added later is disposed at
     * once, so each request method calls ensureDisposable before adding.
     */
    override fun disposeSubscriptions() {
        subscriptions.dispose()
    }

    /**
     * Unlike dispose, clear cancels the current calls but leaves the container usable for later
     * requests.
     */
    override fun clearSubscriptions() {
        subscriptions.clear()
    }

    /**
     * Does nothing when there is no current user. Null fields become empty strings, and mam is
     * true only for isMam == 1, so 0 or 2 both give false.
     */
    override fun renewSubscriptions() {
        ensureDisposable()
        val user = BooNounouApplication.getCurrentUser()
        user?.run {
            userState.postValue(
                UserDetails(
                    name = name ?: "",
                    firstname = firstname ?: "",
                    email = email ?: "",
                    picturePath = picturePath ?: "",
                    mam = isMam == 1
                )
            )
        }
    }

    /**
     * Sends the connected user's id with the new values. On success the emitted details come from
     * the submitted arguments, not the server reply, while picture path and mam are kept from the
     * current user.
     */
    fun updateAccount(name: String, firstName: String, email: String) {
        ensureDisposable()
        subscriptions.add(
            userRepository
                .updateUser(ChangeUserBody(preferences.connectedUserId, name, firstName, email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BooResponse> {
                    override fun accept(response: BooResponse) {
                        // A reply whose isSuccess is false is reported exactly like a thrown
                        // error: an error tracking event and false.
                        if (response.isSuccess) {
                            trackingManager.logEvent(TrackingEvent.EVENT_MODIFY_ACCOUNT_SUCCESS)
                            val user = BooNounouApplication.getCurrentUser()!!
                            userState.setValue(
                                UserDetails(
                                    name = name,
                                    firstname = firstName,
                                    email = email,
                                    picturePath = user.picturePath ?: "",
                                    mam = user.isMam == 1
                                )
                            )
                            // userState is set before the success flag, so an observer reacting to
                            // true can already read the new details.
                            successLiveData.setValue(true)

                        } else {
                            trackingManager.logEvent(TrackingEvent.EVENT_MODIFY_ACCOUNT_ERROR)
                            successLiveData.setValue(false)
                        }
                    }
                }, object : Consumer<Throwable> {
                    // Network or parsing failures reach this branch instead of the success
                    // consumer, so the screen still gets false.
                    override fun accept(e: Throwable) {
                        trackingManager.logEvent(TrackingEvent.EVENT_MODIFY_ACCOUNT_ERROR)
                        successLiveData.setValue(false)
                    }
                })
        )
    }

    /**
     * The id comes from preferences, not from the current user. Success and failure reuse the
     * modify-account tracking events and successLiveData shared with updateAccount.
     */
    fun changePassword(oldPasswordString: String, password: String) {
        val dto = UpdateChildMinderPasswordDto()
        dto.id = preferences.connectedUserId
        dto.oldPassword = oldPasswordString
        dto.newPassword = password
        ensureDisposable()
        subscriptions.add(
            userRepository
                .changePassword(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BooResponse> {
                    override fun accept(response: BooResponse) {
                        if (response.isSuccess) {
                            trackingManager.logEvent(TrackingEvent.EVENT_MODIFY_ACCOUNT_SUCCESS)
                            successLiveData.setValue(true)

                        } else {
                            trackingManager.logEvent(TrackingEvent.EVENT_MODIFY_ACCOUNT_ERROR)
                            successLiveData.setValue(false)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        trackingManager.logEvent(TrackingEvent.EVENT_MODIFY_ACCOUNT_ERROR)
                        successLiveData.setValue(false)
                    }
                })
        )
    }

    /**
     * Needed because after disposeSubscriptions a disposed container would drop every new request.
     */
    fun ensureDisposable() {
        if (subscriptions == null || subscriptions.isDisposed()) {
            subscriptions = CompositeDisposable()
        }
    }

    /**
     * Reports through its own live event, so a delete result cannot be mistaken for an update
     * result.
     */
    fun deleteAccount() {
        ensureDisposable()
        subscriptions.add(
            userRepository.deleteAccount(preferences.connectedUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BooResponse> {
                    override fun accept(response: BooResponse) {
                        if (response.isSuccess) {
                            // The stored connected user is cleared before observers hear of
                            // success, so a screen reacting to true no longer sees that user id.
                            preferences.clearConnectedUser()
                            trackingManager.logEvent(TrackingEvent.EVENT_DELETE_ACCOUNT_SUCCESS)
                            deleteSuccessLiveData.setValue(true)
                        } else {
                            trackingManager.logEvent((TrackingEvent.EVENT_DELETE_ACCOUNT_ERROR))
                            deleteSuccessLiveData.setValue(false)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        trackingManager.logEvent(TrackingEvent.EVENT_DELETE_ACCOUNT_ERROR)
                        deleteSuccessLiveData.setValue(false)
                    }
                })
        )
    }

    /**
     * A plain class, not a data class, so two instances with equal fields do not compare equal.
     */
    class UserDetails(
        val name:String,
        val firstname:String,
        val email:String,
        val picturePath:String,
        val mam:Boolean
    )
}
