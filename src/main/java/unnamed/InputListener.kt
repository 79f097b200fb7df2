/*
 * Reports changed text input, or an error message about it.
 */
package unnamed

interface InputListener {
    fun onInputChanged(input: String)
    fun onInputError(errorMessage: String)
}
