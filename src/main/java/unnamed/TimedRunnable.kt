package unnamed

/**
 * [Runnable] that carries a time value and a policy. The no-arg constructor
 * uses 0 and [IdentityPolicy].
 */
abstract class TimedRunnable(
        @JvmField var timeMillis: Long = 0,
        @JvmField var policy: PeriodSelectionListener = IdentityPolicy
) : Runnable
