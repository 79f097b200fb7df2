/*
 * Lists the outcomes of adding a child. Each one pairs a success flag with a message string
 * resource; the numeric code is taken in but not stored.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class AddChildResult(code: Int, val successful : Boolean, val messageResId : Int) {
    SUCCESS(200, true, R.string.ok),
    ALREADY_EXIST(409, false, R.string.child_already_exist),
    NO_CREDITS(1, false, R.string.add_child__error_no_credits),
    UNKNOWN_ERROR(-1, false, R.string.add_child__error_unknown),
    NAME_EMPTY(1, false, R.string.add_name__empty),
    FIRSTNAME_EMPTY(2, false, R.string.add_firstname__empty);
}
