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
    HOLIDAYS;

    /** Text of the state's badge on the children list. */
    val label: Int
        get() = when (this) {
            FREE -> com.dalrelio.boonounou.R.string.child_state_free
            ATTENDU, ATTENDU_OTHER_DAY -> com.dalrelio.boonounou.R.string.child_state_expected
            ATTENDU_NIGHT -> com.dalrelio.boonounou.R.string.child_state_expected_night
            ARRIVE -> com.dalrelio.boonounou.R.string.child_state_arrived
            ARRIVE_NIGHT -> com.dalrelio.boonounou.R.string.child_state_arrived_night
            NIGHT_END, REPARTI -> com.dalrelio.boonounou.R.string.child_state_gone
            ABSCENT -> com.dalrelio.boonounou.R.string.child_state_absent
            NOT_COMMING -> com.dalrelio.boonounou.R.string.child_state_not_coming
            HOLIDAYS -> com.dalrelio.boonounou.R.string.child_state_holidays
        }

    /** Colour of the state's badge on the children list. */
    val colorRes: Int
        get() = when (this) {
            ARRIVE, ARRIVE_NIGHT -> com.dalrelio.boonounou.R.color.child_state_arrived
            REPARTI, NIGHT_END -> com.dalrelio.boonounou.R.color.child_state_gone
            ABSCENT, NOT_COMMING -> com.dalrelio.boonounou.R.color.child_state_absent
            HOLIDAYS -> com.dalrelio.boonounou.R.color.child_state_holidays
            FREE, ATTENDU, ATTENDU_OTHER_DAY, ATTENDU_NIGHT -> com.dalrelio.boonounou.R.color.child_state_expected
        }
}
