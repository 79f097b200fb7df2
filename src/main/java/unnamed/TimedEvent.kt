/*
 * Pairs a single week event with a Long timestamp.
 */
package unnamed

class TimedEvent (val event : WeekEvent.SingleEvent, val timestamp : Long)
