package unnamed

import com.dalrelio.boonounou.BooNounouApplication

/**
 * ChildActivity's presenter (ChildModule builds it): each time the screen comes back
 * (showLoading, called from onResume) it gives the screen the first name of the child chosen in
 * the session, which the screen writes into its toolbar title. The name is read from the session,
 * not from the server, so there is no request to stop on pause (showError) or on destroy
 * (hideLoading).
 */
class ChildPresenterImpl(private val view: StringCallback) : BillingObserver {

    override fun showLoading() {
        BooNounouApplication.getSelectedChild()?.childFirstname?.let { view.onResult(it) }
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }
}
