/*
 * Runs a wrapped Runnable as a TimedRunnable, and clears the policy's selection after the block
 * finishes, even if it throws.
 */
package unnamed

class DelayedTask(@JvmField val block: Runnable, timeMillis: Long, policy: PeriodSelectionListener) : TimedRunnable(timeMillis, policy) {
  override fun run() {
    try {
      block.run()
    } finally {
      policy.onSelectionCleared()
    }
  }

  override fun toString(): String = "Task[${block.getSimpleClassName()}@${block.identityHashHex()}, $timeMillis, $policy]"
}
