/*
 * Lists parent kinds, each with a numeric code and string resources for a generic and an informal
 * name.
 */
package unnamed

import androidx.annotation.StringRes
import com.dalrelio.boonounou.R

enum class ParentType(val code: Int, @StringRes val genericNameRes: Int, @StringRes val informalNameRes: Int) {
    FATHER(1, R.string.generic_father, R.string.papa),
    MOTHER(2, R.string.generic_mother, R.string.maman),
    OTHER(3, R.string.generic_other, R.string.generic_other);

    companion object {
        fun fromCode(code: Int): ParentType {
            // Unknown codes fall back to OTHER; for example, 4 gives OTHER.
            return values().find {it.code == code} ?: OTHER
        }
    }
}
