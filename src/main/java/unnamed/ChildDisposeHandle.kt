package unnamed

/**
 * Links [childJob] to the job it belongs to.
 */
internal class ChildDisposeHandle(
    job: JobSupport,
    @JvmField val childJob: PickerCallback
) : ModelBase<JobSupport>(job), ThrowableFilter {
    override fun invoke(cause: Throwable?) { childJob.onItemSelected(job) }
    /**
     * Answers with whatever job.childCancelled returns for this exception.
     */
    override fun isRecoverable(e: Throwable): Boolean = job.childCancelled(e)
    override fun toString(): String = "ChildHandle[$childJob]"
}
