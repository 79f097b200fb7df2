package unnamed

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine dispatcher that runs its tasks on its own [CoroutineScheduler].
 */
public open class BoundedDispatcher(
    val corePoolSize: Int,
    val maxPoolSize: Int,
    val idleWorkerKeepAliveNs: Long,
    val schedulerName: String
) : DispatcherWrapper() {

    /**
     * Uses IDLE_WORKER_KEEP_ALIVE_NS for the keep-alive and defaults the other settings.
     */
    constructor(
        corePoolSize: Int = CORE_POOL_SIZE,
        maxPoolSize: Int = MAX_POOL_SIZE,
        schedulerName: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, IDLE_WORKER_KEEP_ALIVE_NS, schedulerName)

    /**
     * Created once from the constructor values.
     */
    internal var scheduler = createScheduler()

    /**
     * A rejected block is handed to DefaultExecutor, so it still runs.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block)
        } catch (e: RejectedExecutionException) {
            // Fall back to the default executor when the scheduler rejects the task
            DefaultExecutor.dispatch(context, block)
        }
    }

    fun createScheduler() =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    /**
     * On rejection the block is wrapped with createTask so the fallback keeps its task context.
     */
    fun enqueueTask(block: Runnable, taskContext: TaskContext, fair: Boolean) {
        try {
            scheduler.dispatch(block, taskContext, fair)
        } catch (e: RejectedExecutionException) {
            // Fall back to the default executor when the scheduler rejects the task
            DefaultExecutor.enqueue(scheduler.createTask(block, taskContext))
        }
    }
}
