/*
 * A job node that hands the completion cause, null or not, to its stored handler.
 */
package unnamed

internal class InvokeOnCompletion(
    job: Job,
    @JvmField val handler: CompletionHandler
) : JobNode<Job>(job) {
    override fun invoke(cause: Throwable?) { handler.invoke(cause) }
    override fun toString() = "InvokeOnCompletion[${this.classSimpleName}@${this.hexAddress}]"
}
