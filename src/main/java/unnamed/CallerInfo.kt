/*
 * Linked call-site records: each holds one stack frame and an optional parent record.
 */
package unnamed

interface CallerInfo {
    val parent: CallerInfo?
    val caller: StackTraceElement

}
