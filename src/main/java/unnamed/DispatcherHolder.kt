/*
 * Gives the standard kotlinx coroutine dispatchers fixed names, so callers take the default, IO or
 * main dispatcher from one object.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Holds the coroutine dispatchers used in the app.
 */
object DispatcherHolder {

    val sharedScheduler: CoroutineDispatcher
    val ioScheduler: CoroutineDispatcher

    init {
        sharedScheduler = Dispatchers.Default
        ioScheduler = Dispatchers.IO
    }

    val mainDispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main
}
