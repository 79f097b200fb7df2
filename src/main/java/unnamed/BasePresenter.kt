package unnamed

/**
 * A screen's presenter, told of the screen's life: ready once it is built, resumed, paused,
 * destroyed, and of the user's logout.
 */
interface BasePresenter : MainPresenter {
    fun onViewReady()
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onLogout()
}
