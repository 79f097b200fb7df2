/*
 * Maps meal event codes to a text resource and an icon, with lookup by code.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class MealEventType(val value:Int, textRes:Int, val iconRes:Int){
    NONE(0,R.string.event, R.drawable.biberon_new),
    BABY_BOTTLE(1,R.string.event_meal__message_babby_bottle, R.drawable.biberon_new),
    GOOD(2,R.string.event_meal__message_meal_good, R.drawable.ic_meal),
    MEDIUM(3,R.string.event_meal__message_meal_medim, R.drawable.ic_meal),
    BAD(4,R.string.event_meal__message_meal_bad, R.drawable.ic_meal),
    SNACK_GOOD(5,R.string.snack_meal_event_message, R.drawable.ic_snack),
    SNACK_AVERAGE(6,R.string.snack_meal_event_message, R.drawable.ic_snack),
    SNACK_BAD(7,R.string.snack_meal_event_message, R.drawable.ic_snack);

    companion object{
        /**
         * Scans the values in declaration order and returns the first one with a matching code. An
         * unknown code such as 9 returns NONE, and so does 0.
         */
        fun fromValue(value:Int):MealEventType{
            var result = NONE

            for (type in MealEventType.values()) {
                if(type.value == value) {
                    result = type
                    break
                }
            }

            return result
        }
    }
}
