/*
 * Stateless checks of form fields. Each returns the first problem found as an enum value, so the
 * order of the when branches decides which error is reported. The child form uses validate. The
 * nested object covers log-in, registration and account details, and registration chains
 * validateInfo and validatePasswords.
 */
package unnamed

import android.util.Patterns

/**
 * Checks of the forms' input before anything is sent.
 */
object ChildFormValidator {

    /** The child form: the name, then the first name. */
    fun validate(name: String, firstName: String): AddChildResult = when {
        // isEmpty, not isBlank, so a name of only spaces passes.
        name.isEmpty() -> AddChildResult.NAME_EMPTY
        firstName.isEmpty() -> AddChildResult.FIRSTNAME_EMPTY
        else -> AddChildResult.SUCCESS
    }

    /**
     * The account fields: log-in, registration and the user's own details.
     */
    object AccountValidator {

        /**
         * Android's EMAIL_ADDRESS pattern must match the whole string, so leading or trailing
         * spaces make it fail.
         */
        fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /** The log-in form. */
        fun validate(email: String, password: String): RegistrationResult = when {
            email.isEmpty() -> RegistrationResult.EMAIL_EMPTY
            // Empty input is caught first, so EMAIL_INVALID always means a non-empty but malformed
            // address.
            !isValidEmail(email) -> RegistrationResult.EMAIL_INVALID
            password.isEmpty() -> RegistrationResult.PASSWORD_EMPTY
            else -> RegistrationResult.OK
        }

        /** The registration form. */
        fun validate(name: String, firstName: String, password: String, passwordConfirm: String, email: String): RegistrationResult {
            val info = validateInfo(name, firstName, email)
            // Passwords are checked only after name, first name and email pass. Otherwise the
            // first info error is returned unchanged.
            return if (info.isValid) validatePasswords(password, passwordConfirm) else info
        }

        fun validateInfo(name: String, firstName: String, email: String): RegistrationResult = when {
            name.isEmpty() -> RegistrationResult.NAME_EMPTY
            firstName.isEmpty() -> RegistrationResult.FIRSTNAME_EMPTY
            email.isEmpty() -> RegistrationResult.EMAIL_EMPTY
            !isValidEmail(email) -> RegistrationResult.EMAIL_INVALID
            else -> RegistrationResult.OK
        }

        fun validatePasswords(password: String, passwordConfirm: String): RegistrationResult = when {
            password.isEmpty() -> RegistrationResult.PASSWORD_EMPTY
            passwordConfirm.isEmpty() -> RegistrationResult.CONFIRM_PASSWORD_EMPTY
            // Compared only after both are non-empty. For example, "abc" and "abd" give
            // DIFFERENT_CONFIRM_PASSWORD, while an empty confirmation gives
            // CONFIRM_PASSWORD_EMPTY.
            password != passwordConfirm -> RegistrationResult.DIFFERENT_CONFIRM_PASSWORD
            else -> RegistrationResult.OK
        }
    }
}
