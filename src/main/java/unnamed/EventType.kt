/*
 * Lists the kinds of diary event. Each entry ties a numeric id to a title string, layout, icon and
 * the dialog class that handles it, and fromId maps a stored id back to its entry.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.dalrelio.boonounou.R

/**
 * The id is the value fromId matches, so each entry needs a distinct one; they currently run from
 * 1 to 21 with no gaps. Several entries share resources: SLEEP, WAKE_UP and
 * WAKE_UP_ERROR_NO_SLEEPING_FOUND all use dialog_sleeping and SleepingEventFragment.
 * GROUPED_ACTIVITY, ACTIVITY_CUSTOM and GROUPED_ACTIVITY_CUSTOM use dialog_grouped_activity with
 * ActivityDialog.
 */
enum class EventType(val id: Int, @StringRes val titleRes: Int, @DrawableRes drawableRes: Int, @LayoutRes val layoutRes: Int, @DrawableRes val iconRes:Int, val dialogClass: Class<*>) {
    ARRIVAL(1, R.string.arriver,R.drawable.ic_arrival_new, R.layout.event_dialog,R.drawable.ic_arrival_new, ArrivedDialogFragment::class.java),
    ABSCENT(2,R.string.abscent,R.drawable.ic_presence_missing, R.layout.event_dialog,R.drawable.ic_presence_missing,NotComingDialog::class.java),
    CHANGE(3,R.string.event_label_change,R.drawable.couche_new, R.layout.dialog_change,R.drawable.couche_new, ChangeEventFragment::class.java),
    MEAL(4,R.string.event_label_meal,R.drawable.biberon_new, R.layout.dialog_meal,R.drawable.biberon_new, MealEventFragment::class.java),
    SLEEP(5,R.string.event_label_sleep,R.drawable.dodo_new, R.layout.dialog_sleeping,R.drawable.dodo_new, SleepingEventFragment::class.java),
    WAKE_UP(6,R.string.event_label_up,R.drawable.reveil_new, R.layout.dialog_sleeping,R.drawable.reveil_new, SleepingEventFragment::class.java),
    CARE(7,R.string.event_label_meds,R.drawable.soin_new, R.layout.dialog_care,R.drawable.soin_new, CareDialog::class.java),
    DEPARTURE(8,R.string.depart,R.drawable.ic_arrival_new, R.layout.event_dialog,R.drawable.ic_arrival_new, DepartureDialog::class.java),
    ACTIVITY(9,R.string.event_label_activity,R.drawable.activity_new, R.layout.dialog_activity,R.drawable.activity_new, ActivityDialog::class.java),
    /**
     * Same title, layout and dialog as WAKE_UP, but it shows dodo_new, the SLEEP icon, instead of
     * reveil_new.
     */
    WAKE_UP_ERROR_NO_SLEEPING_FOUND(10,R.string.event_label_up,R.drawable.dodo_new, R.layout.dialog_sleeping,R.drawable.dodo_new, SleepingEventFragment::class.java),
    /**
     * PICTURE has its own dialog_picture layout but opens the same ArrivedDialogFragment as
     * ARRIVAL and the night arrivals.
     */
    PICTURE(11,R.string.event_label_picture,R.drawable.photo_camera_new, R.layout.dialog_picture,R.drawable.photo_camera_new, ArrivedDialogFragment::class.java),
    GROUPED_ACTIVITY(12,R.string.event_label_activity,R.drawable.activity_new, R.layout.dialog_grouped_activity,R.drawable.activity_new, ActivityDialog::class.java),
    ACTIVITY_CUSTOM(13,R.string.event_label_activity,R.drawable.activity_new, R.layout.dialog_grouped_activity,R.drawable.activity_new, ActivityDialog::class.java),
    GROUPED_ACTIVITY_CUSTOM(14,R.string.event_label_activity,R.drawable.ic_custom_activity, R.layout.dialog_grouped_activity,R.drawable.ic_custom_activity, ActivityDialog::class.java),
    PAUSE(15,R.string.pause_dialog_title, R.drawable.ic_transfer, R.layout.dialog_pause, R.drawable.ic_transfer, PauseFragment::class.java),
    RESUME(16,R.string.resume_dialog_title, R.drawable.ic_transfer, R.layout.dialog_resume, R.drawable.ic_transfer,ChildStateFragment::class.java),
    LAST_NIGHT_ARRIVAL(17,R.string.last_night_title,R.drawable.ic_night, R.layout.event_dialog,R.drawable.ic_night, ArrivedDialogFragment::class.java),
    NIGHT_ARRIVAL(18,R.string.night_check_in,R.drawable.ic_night, R.layout.event_dialog,R.drawable.ic_night, ArrivedDialogFragment::class.java),
    /**
     * LAST_NIGHT_DEPARTURE and NIGHT_DEPARTURE differ only in id, so code that must tell them
     * apart has to compare the entry or its id, not its resources.
     */
    LAST_NIGHT_DEPARTURE(19,R.string.night_end,R.drawable.ic_arrival_new, R.layout.event_dialog,R.drawable.ic_arrival_new, DepartureDialog::class.java),
    NIGHT_DEPARTURE(20,R.string.night_end,R.drawable.ic_arrival_new, R.layout.event_dialog,R.drawable.ic_arrival_new, DepartureDialog::class.java),
    CUSTOM_EVENT(21,R.string.custom_events,R.drawable.ic_image, R.layout.custom_event_dialog,R.drawable.ic_image, CustomEventFragment::class.java)

    /**
     * The semicolon closes the entry list; Kotlin requires it because a companion object follows.
     */
    ;



    companion object {
        /**
         * Scans values(), which builds a fresh array on each call, and returns the first entry
         * whose id matches. For example, fromId(5) gives SLEEP, while fromId(0) or fromId(22)
         * falls through the loop and returns null, so callers must handle unknown ids.
         */
        fun fromId(id: Int): EventType? {
            for (eventType in values()) {
                if (eventType.id == id) {
                    return eventType
                }
            }

            return null
        }
    }
}
