/*
 * Gives view models one shared CompositeDisposable: dispose ends it for good, clear drops current
 * subscriptions but keeps it usable, and renew swaps in a fresh one.
 */
package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    var subscriptions: CompositeDisposable = CompositeDisposable()

    open fun disposeSubscriptions() {
        subscriptions.dispose()
    }

    open fun clearSubscriptions() {
        subscriptions.clear()
    }

    open fun renewSubscriptions() {
        subscriptions = CompositeDisposable()
    }
}
