/*
 * Callback that receives one result made of two strings, a code and a message.
 */
package unnamed

interface MissingPresenceCallback {
    fun onResult(success: String, error: String, code: Int, message: String)
}
