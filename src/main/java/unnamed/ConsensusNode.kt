/*
 * Holds a single decision settled once: c proposes only while _consensus still holds the undecided
 * marker dh3.a. tryDecide installs the result by compare-and-set, and onDecided receives whichever
 * value won, so concurrent callers all see the first installed decision.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
abstract class ConsensusNode<T>: sh3() {
    @Volatile
    private var _consensus: Any? = dh3.a // either the undecided marker or the decision

    override fun a(): ConsensusNode<*> = this

    override fun c(decision: Any?): Any? {
        var consensus = _consensus // volatile read
        if (consensus === dh3.a) {
            consensus = tryDecide(propose(decision as T))
        }
        onDecided(decision as T, consensus)
        return consensus
    }

    open val timeout: Long
        get() = 0L

    fun tryDecide(decision: Any?): Any? {
        if (if3.a() && decision === dh3.a) throw AssertionError()
        val current = _consensus // volatile read
        if (current !== dh3.a) return current // already decided -- just return
        // If the compare-and-set fails, another thread decided first, so its value is read back
        // and returned instead.
        return if (consensusUpdater.compareAndSet(this, dh3.a, decision)) decision else _consensus
    }

    abstract fun onDecided(value: T, consensus: Any?)
    abstract fun propose(value: T): Any?

    companion object {
        @JvmField
        val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusNode::class.java, Any::class.java, "_consensus")
    }
}
