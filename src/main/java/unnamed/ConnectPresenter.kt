package unnamed

/**
 * The log-in screen's presenter: it connects the childminder and says where the screen leads.
 */
interface ConnectPresenter {

    /** Reports to the view: onUpdate once connected, onIndexSelected with a message id otherwise. */
    fun connect(email: String, password: String)

    fun isUserConnected(): Boolean

    fun shouldShowWizard(): Boolean

    fun onViewResumed()

    fun onViewPaused()

    fun onViewDestroyed()
}
