/*
 * Maps each activity category to a numeric id and to string and drawable resources for its name,
 * icon and label. fromId turns a stored id back into a constant, so ids must stay unique. ADD and
 * OTHER share the same name string but differ in icon and label.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class ActivityCategory(
    val id: Int,
    val nameResId: Int,
    val iconResId: Int,
    val labelResId: Int
) {
    ADD(
        id = 0,
        nameResId = R.string.event_activity__message_secret,
        iconResId = R.drawable.ic_add_child,
        labelResId = R.string.add
    ),
    PAINT(
        id = 1,
        nameResId = R.string.event_activity__message_dessin, // Clé de string dans le XML
        iconResId = R.drawable.paint,
        labelResId = R.string.dialog_activity__label_paint
    ),
    MUSIC(
        id = 2,
        nameResId = R.string.event_activity__message_music, // Clé de string dans le XML
        iconResId = R.drawable.music,
        labelResId = R.string.dialog_activity__label_music
    ),
    SPORT(
        id = 3,
        nameResId = R.string.event_activity__message_playing, // Clé de string dans le XML
        iconResId = R.drawable.playing,
        labelResId = R.string.dialog_activity__label_sport
    ),
    EDUCATIVE(
        id = 4,
        nameResId = R.string.event_activity__message_educ, // Clé de string dans le XML
        iconResId = R.drawable.educ,
        labelResId = R.string.dialog_activity__label_educatifs
    ),
    OTHER(
        id = 5,
        nameResId = R.string.event_activity__message_secret,
        iconResId = R.drawable.activity_new,
        labelResId = R.string.dialog_activity__label_other
    );

    companion object {
        /**
         * Scans the constants in declaration order for a matching id. Any unknown id falls back to
         * OTHER, so fromId(9) returns OTHER rather than failing.
         */
        fun fromId(id: Int): ActivityCategory {
            return values().find { it.id == id } ?: OTHER
        }
    }
}
