/*
 * Creates the main coroutine dispatcher from a MainDispatcherFactory. While DEBUG is true, a
 * failure in createDispatcher becomes a DispatcherError that carries the cause and the factory's
 * hint instead of propagating.
 */
package unnamed

import kotlinx.coroutines.internal.MainDispatcherFactory

const val DEBUG = true

fun createDispatcherError(cause: Throwable? = null, hint: String? = null): DispatcherError {
  if (DEBUG) {
    return DispatcherError(cause, hint)
  } else {
    // This branch runs only when DEBUG is false: it rethrows the original cause, or the
    // missing-module IllegalStateException when the cause is null.
    throw cause ?: missingMainDispatcher()
  }
}

/**
 * Returns Nothing because it always throws.
 */
fun missingMainDispatcher(): Nothing {
  throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and " +
          "ensure it has the same version as 'kotlinx-coroutines-core'")
}

fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): MainDispatcher =
  try {
    createDispatcher(factories)
  } catch (e: Throwable) {
    createDispatcherError(e, hintOnError())
  }
