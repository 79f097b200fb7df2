/*
 * Holds an optional handler and callback, both null until assigned.
 */
package unnamed

class ItemHolder
{
    var handler: UnsupportedStubs? = null
    var callback: CallbackOwner.Callback? = null

    fun clear()
    {
        throw NullPointerException()
    }
}
