package unnamed

import com.dalrelio.boonounou.data.model.CustomEvent

/**
 * The repositories are constructor parameters only, and no property keeps them.
 */
class EventViewModel(userRepository: UserRemoteRepository, childrenRepository: ChildrenRepository) : BaseViewModel() {

    init {
        // The instance is created but not kept
        SingleLiveEvent<Any>()
    }

    fun onCustomEvent(customEvent: CustomEvent) {
    }


}
