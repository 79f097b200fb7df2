/*
 * Lists moods, each with a numeric code, an icon and a label; fromCode turns a stored code back
 * into its constant.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class Mood(val code: Int, val iconRes: Int, val labelRes: Int) {
    /**
     * NONE reuses the happy icon and label, so an unset mood displays like HAPPY.
     */
    NONE(0, R.drawable.mood_happy, R.string.mood_happy),
    HAPPY(1, R.drawable.mood_happy, R.string.mood_happy),
    QUIET(2, R.drawable.mood_quiet, R.string.mood_quiet),
    SAD(3, R.drawable.mood_sad, R.string.mood_sad),
    TIRED(4, R.drawable.mood_tired, R.string.mood_tired),
    GROUCHY(5, R.drawable.mood_grunchy, R.string.mood_grouchy),
    SICK(6, R.drawable.mood_sick, R.string.mood_sick),
    WAG(7, R.drawable.mood_wag, R.string.mood_wag),
    ANGRY(8, R.drawable.mood_angry, R.string.mood_angry);

    companion object {
        /**
         * Linear scan over all constants; an unknown code such as 42 falls through to NONE.
         */
        fun fromCode(code: Int): Mood {
            for (mood in values()) {
                if (mood.code == code) {
                    return mood
                }
            }
            return NONE
        }
    }
}
