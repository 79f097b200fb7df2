/*
 * Outcomes of registration form checks, each carrying a validity flag and a message resource, and
 * only OK is valid. code is a constructor parameter that is not stored, and values 1 and 6 repeat.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class RegistrationResult(code: Int, val isValid: Boolean, val messageResId: Int) {
    NAME_EMPTY(1, false, R.string.register_activity__name_empty), FIRSTNAME_EMPTY(1, false, R.string.register_activity__firstname_empty), EMAIL_EMPTY(2, false,
            R.string.enum_init_message__empty_email), PASSWORD_EMPTY(4, false, R.string.register_activity__password_empty), CONFIRM_PASSWORD_EMPTY
    (5, false, R.string.register_activity__password_empty), DIFFERENT_CONFIRM_PASSWORD(6, false,
            R.string.register_activity__password_not_equal), EMAIL_INVALID(6, false, R.string.register_activity__email_invalid), OK(8, true, R.string.enum_init_message__ok)
}
