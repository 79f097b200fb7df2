/*
 * Maps stored integer keys to drawable icons, with NONE as the fallback.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class ActivityIcon(val key: Int, val iconRes: Int) {
    NONE(0, R.drawable.ic_image),
    BATH(1, R.drawable.ic_custom_bath),
    WALKING_DOG(2, R.drawable.ic_custom_walking_dog),
    ;

    companion object {
        /**
         * Unknown keys, e.g. 7, give NONE.
         */
        fun fromKey(key: Int): ActivityIcon {
            return values().find { it.key == key } ?: NONE
        }
    }
}
