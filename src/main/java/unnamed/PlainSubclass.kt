/*
 * Open subclass of ScheduleBase that adds nothing, so it can be extended.
 */
package unnamed

open class PlainSubclass : ScheduleBase()
