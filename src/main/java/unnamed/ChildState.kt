package unnamed

/** Where a child stands today: expected, arrived, gone, absent, and the night and holiday cases. */
enum class ChildState {
    FREE,
    ATTENDU,
    ATTENDU_OTHER_DAY,
    ATTENDU_NIGHT,
    ARRIVE,
    ARRIVE_NIGHT,
    NIGHT_END,
    REPARTI,
    ABSCENT,
    NOT_COMMING,
    HOLIDAYS
}
