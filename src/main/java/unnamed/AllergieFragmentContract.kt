package unnamed

/**
 * Marks the fragments that get their fields injected when they are created (AppLifecycleInjector).
 */
interface AllergieFragmentContract
