package unnamed

import com.dalrelio.boonounou.R

/**
 * What a failed call means for the user, from the server's errorId: 19 is an unknown account, 58 a
 * wrong password; any other failure is ERROR. messageResId is the message shown for it.
 */
enum class AuthStatus(val errorId: Int, val messageResId: Int) {
    USER_NOT_FOUND(19, R.string.enum_init_message__user_not_found),
    WRONG_PASSWORD(58, R.string.enum_init_message__wrong_password),
    ERROR(-1, R.string.enum_init_message__error);

    companion object {
        fun fromErrorId(errorId: Int): AuthStatus = values().firstOrNull { it.errorId == errorId } ?: ERROR
    }
}
