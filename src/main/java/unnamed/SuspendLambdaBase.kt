/*
 * Base class for suspend lambdas: count reports the arity fixed at construction, and toString
 * renders the lambda through Reflection when there is no completion.
 */
package unnamed

import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaBase(
    private val arity: Int,
    completion: Presenter<Any?>?
) : CoroutineContinuation(completion), CountFunction<Any?> {
    override fun count(): Int = arity

    override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
    }
}
