/*
 * Open subclass of EmptyCoroutineImpl that adds no members of its own.
 */
package unnamed

internal open class ContinuationStub : EmptyCoroutineImpl()
