/*
 * Declares an open class with no body that extends CollectionsKt2.
 */
package unnamed

open class ScheduleBase : CollectionsKt2()
