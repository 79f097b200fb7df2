package unnamed

/**
 * Pairs a SingleEvent with the timestamp given at construction. Both values are read-only.
 */
class TimedEvent (val event : Event2.SingleEvent, val timestamp : Long)
