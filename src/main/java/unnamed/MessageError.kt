/*
 * An Error subclass that carries only a message.
 */
package unnamed

class MessageError(message: String) : Error(message)
