/*
 * Wraps a message and cause in a java.lang.Error subclass.
 */
package unnamed

class AppError(message: String, cause: Throwable) : Error(message, cause) {

}
