/*
 * Defines the planning alternation choices and the integer code stored for each.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class AlternateMode(val value: Int, labelRes: Int) {
    NONE(0, 0),
    WEEK(1, R.string.planning_alternate_week),
    MONTH(2, R.string.planning_alternate_month);

    companion object {
        /**
         * Scans the constants in declaration order and returns the first match; an unknown code
         * such as 5 yields NONE.
         */
        fun fromValue(value: Int): AlternateMode {
            var mode = NONE
            for (alternateMode in values()) {
                if (alternateMode.value == value) {
                    mode = alternateMode
                    break
                }
            }
            return mode
        }
    }
}
