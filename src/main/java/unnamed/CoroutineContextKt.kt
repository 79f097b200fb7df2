/*
 * Chooses the default coroutine dispatcher from a system property and builds the context for new
 * coroutines, adding a debug id and a main dispatcher when needed.
 */
package unnamed

val schedulerEnabled: Boolean = systemProp("kotlinx.coroutines.scheduler").let {
    when (it) {
        // An unset, empty or "on" value enables the scheduler and "off" disables it; any other
        // value throws when this property is first initialized.
        null, "", "on" -> true
        "off" -> false
        else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$it'")
    }
}

fun getDefaultDispatcher(): CoroutineDispatcher =
        if (schedulerEnabled) DefaultScheduler else FallbackDispatcher

fun CoroutineContext.coroutineName(): String? {
    if (!isDebugEnabled()) return null
    val coroutineId = this[CoroutineId] ?: return null
    val coroutineName = this[CoroutineName]
    // A context named "loader" with id 5 gives "loader#5"; with no name it gives "coroutine#5".
    return (coroutineName?.name ?: "coroutine") + "#" + coroutineId.id
}

public fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext + context
    val debug = if (isDebugEnabled()) combined + CoroutineId(COROUTINE_ID.incrementAndGet()) else combined
    // A combined context with no interceptor gets DispatcherHolder.Main added; the debug id is
    // kept in either case.
    return if (combined !== DispatcherHolder.Main && combined[ContinuationInterceptor] == null)
        debug + DispatcherHolder.Main else debug
}
