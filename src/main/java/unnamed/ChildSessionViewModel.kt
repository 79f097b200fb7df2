/*
 * Keeps the currently selected Child and sends remote requests about it, publishing each outcome
 * as a Boolean on a SingleLiveEvent. The child is read from the application-wide selection at
 * construction and again in renewSubscriptions, and getChild can recover it from other sources.
 * Every request method first calls ensureDisposable, subscribes on the io scheduler and observes
 * on the main thread. It adds its subscription to the shared container, which disposeSubscriptions
 * and clearSubscriptions then cancel.
 */
package unnamed

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.dto.UpdateChildPictureDto
import com.dalrelio.boonounou.data.model.Child
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException

class ChildSessionViewModel(private val userRepository: UserRemoteRepository,
                            private val trackingManager: TrackingManager,
                            booNounouPreferences: BooNounouPreferences,
                            private val childrenRepository: ChildrenRepository,
                            private val currentSessionCacheRepository: ChildSelector): RxViewModel() {

    /**
     * Receives the result of updateChildPicture, and false straight away when no identifier can be
     * found.
     */
    val pictureResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Written by both validateChild and updateChildInfo, so an observer cannot tell which request
     * a value came from.
     */
    val requestResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private var child: Child? = null
    /**
     * Assigned from outside; getChild uses it as its last fallback, and updateChildPicture prefers
     * it over the child's own identifier.
     */
    var childIdentifier: String = ""


    init {
        child = BooNounouApplication.getSelectedChild()
    }

    /**
     * Expects subscriptions to exist already, for example created by ensureDisposable.
     */
    override fun disposeSubscriptions() {
        subscriptions!!.dispose()
    }

    override fun clearSubscriptions() {
        subscriptions!!.clear()
    }

    /**
     * Re-creates the container if it was disposed and reloads the selected child, so later
     * requests target the current selection.
     */
    override fun renewSubscriptions() {
        ensureDisposable()
        child = BooNounouApplication.getSelectedChild()
    }

    fun validateChild() {
        ensureDisposable()
        // Requires child and its identifier to be non-null. The archive response's isSuccess is
        // posted, and any error, whether a connection failure or not, posts false.
        subscriptions!!.add(userRepository.archiveChild(child!!.childIdentifier!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { booResponse -> requestResult.value = booResponse.isSuccess },
                        Consumer { error ->
                            if (error is ConnectException) {
                                requestResult.value = false
                            } else {
                                requestResult.value = false
                            }
                        }))
    }

    private fun ensureDisposable() {
        // A disposed CompositeDisposable disposes anything added to it right away, so a fresh one
        // is needed after disposeSubscriptions.
        if (subscriptions == null || subscriptions!!.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    fun updateChildInfo() {
        ensureDisposable()
        // Sends a delete request for the current child's identifier and posts its success flag, or
        // false on any error, to requestResult.
        subscriptions!!.add(userRepository.deleteChild(child!!.childIdentifier!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { booResponse -> requestResult.value = booResponse.isSuccess }, Consumer { requestResult.setValue(false) }))
    }

    // Falls back to the session cache, then to the stored child identifier.
    fun getChild(): Child? {
        // Once a child is found it is stored in the field, so later calls skip the lookups; a null
        // result is not kept, and the next call tries every source again.
        return if (child != null) {
            child
        } else {
           child = BooNounouApplication.getSelectedChild()
            if (child == null && currentSessionCacheRepository.child != null) {
                child = currentSessionCacheRepository.child
                trackingManager.logEvent(TrackingEvent.CACHE_DAGGER_NOT_NULL_THANK)
            }
            if (child == null && !childIdentifier.isNullOrEmpty()) {
                BooNounouApplication.selectChildByIdentifier(childIdentifier)
                child = BooNounouApplication.getSelectedChild()
            }
            child
        }
    }

    fun getParents(): List<ParentData> {
        val parents = ArrayList<ParentData>()
        for (parent in child!!.childParent) {
            // Parent id must be non-null; null text fields become "". Because every entry gets
            // indexInList 0, the stable sortedBy below keeps the parents in their original order.
            val parentEntity = ParentData(
                    parent.id!!,
                    parent.name ?: "",
                    parent.firstname ?: "",
                    parent.tel ?: "",
                    parent.email ?: "",
                    parent.parentType,
                    if (parent.parentOtherPrecison.isNullOrEmpty()) "" else parent.parentOtherPrecison!!,
                    0
            )
            parents.add(parentEntity)
        }
        return parents.sortedBy { it.indexInList }
    }

    fun updateChildPicture(url: String) {
        ensureDisposable()
        // The local copy shadows the property: a non-empty property value wins, otherwise the
        // child's own identifier is used.
        var childIdentifier = childIdentifier
        if (childIdentifier.isNullOrEmpty() && child != null && child!!.childIdentifier != null) {
            childIdentifier = child!!.childIdentifier!!
        }
        if (!childIdentifier.isNullOrEmpty()) {
            subscriptions!!.add(childrenRepository.updatePicture(UpdateChildPictureDto(childIdentifier, url)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { dto -> pictureResult.setValue(dto.isSuccess) }, Consumer { error -> pictureResult.setValue(false) }))
        } else {
            pictureResult.value = false
        }
    }


}
