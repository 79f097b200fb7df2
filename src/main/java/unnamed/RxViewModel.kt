package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * A ViewModel that keeps its Rx requests in one composite. The screens call
 * disposeSubscriptions / clearSubscriptions / renewSubscriptions from their lifecycle.
 */
abstract class RxViewModel : ViewModel() {

    protected var subscriptions: CompositeDisposable = CompositeDisposable()

    open fun disposeSubscriptions() {
        subscriptions.dispose()
    }

    open fun clearSubscriptions() {
        subscriptions.clear()
    }

    open fun renewSubscriptions() {
        if (subscriptions.isDisposed) subscriptions = CompositeDisposable()
    }
}
