/*
 * Switches a thread's state to the thread context elements of a coroutine context and back.
 * updateThreadContext returns a token: the marker ZERO, one element's old value, or a ThreadState
 * holding one old value per element. restoreThreadContext must receive that token on the same
 * context to undo the change.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

private val ZERO = Symbol("ZERO")

/**
 * Folding from 0, the first element replaces the count with itself and a second makes it 2; a
 * context with A, B and C gives 0, A, 2, 3, so a context with one element yields the element
 * itself.
 */
private val countAll: Function2<Any?, CoroutineContext.Element, Any?> = { countSoFar, element ->
    if (element is ThreadContextElement<*>) {
        val n = if (countSoFar is Int) countSoFar else 1
        if (n == 0) element else n + 1
    } else countSoFar
}

private val findOne: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> =
    { found, element ->
        when {
            found != null -> found
            element is ThreadContextElement<*> -> element
            else -> null
        }
    }

private val updateState: Function2<ThreadState, CoroutineContext.Element, ThreadState> =
    fun(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            element as ThreadContextElement<Any?>
            state.append(element.updateThreadContext(state.context))
        }
        return state
    }

private val restoreState: Function2<ThreadState, CoroutineContext.Element, ThreadState> =
    fun(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            element as ThreadContextElement<Any?>
            val oldValue = state.take()
            element.restoreThreadContext(state.context, oldValue)
        }
        return state
    }

internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === ZERO) return
    @Suppress("UNCHECKED_CAST")
    if (oldState is ThreadState) {
        oldState.clear()
        // Pairing each element with its saved value needs take to return values in the order
        // append stored them, since both folds visit the elements in the same order.
        fold(oldState, restoreState)
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = fold(null, findOne) as ThreadContextElement<Any?>
        // A single element's token is its bare old value, so the element is found again by folding
        // for the first one.
        element.restoreThreadContext(this, oldState)
    }
}

internal fun CoroutineContext.countThreadElements(): Any =
    fold(0, countAll)!!

internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed count or element, which skips the count
    // fold.
    val countOrElement = oldState ?: countThreadElements()
    return when {
        // identity check against the boxed zero count
        countOrElement === 0 -> ZERO
        countOrElement is Int -> fold(ThreadState(this, countOrElement), updateState)
        else -> {
            @Suppress("UNCHECKED_CAST")
            countOrElement as ThreadContextElement<Any?>
            countOrElement.updateThreadContext(this)
        }
    }
}
