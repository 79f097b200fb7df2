/*
 * Hands every Throwable given to G to CoroutineExceptionUtils.handleCoroutineException, along with
 * b(), and returns true.
 */
package unnamed

open class ErrorObserver(
	parentContext: ka3,
	initParentJob: Boolean,
) : fe3<KotlinUnit>(parentContext, initParentJob) {

	override fun G(e: Throwable): Boolean {
		CoroutineExceptionUtils.handleCoroutineException(b(), e)
		return true
	}
}
