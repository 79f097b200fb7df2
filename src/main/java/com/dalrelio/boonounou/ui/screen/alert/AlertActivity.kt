/*
 * Shows one child's alert list and lets the user send a new alert message, reply to an alert, and
 * delete or archive through a dialog. onCreate injects the factory, obtains AlertListViewModel and
 * registers observers on its LiveData. Each user action calls a view model method, and each
 * outcome comes back through those observers, which toggle the loading spinner, the send button
 * and progress pair, toasts and snackbars. onResume gives the view model the child identifier from
 * the launching intent and renews its subscriptions. onPause clears them and onDestroy disposes
 * them, so loading runs only while the screen is in front.
 */
package com.dalrelio.boonounou.ui.screen.alert

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Alert
import com.dalrelio.boonounou.ui.screen.BaseActivity

import info.hoang8f.android.segmented.SegmentedGroup

import java.util.Date

import javax.inject.Inject

import unnamed.AlertAdapter
import unnamed.AlertListViewModel
import unnamed.AlertListener
import unnamed.ViewIdResources
import unnamed.InfoDismissability
import unnamed.NoOpClickListener
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection

/**
 * AlertAdapter receives this activity as its AlertListener, so taps in the list come back into the
 * dialog and view model calls below.
 */
class AlertActivity : BaseActivity(), AlertListener {

    /**
     * Set by AndroidInjection.inject in onCreate; it must be set before ViewModelProvider reads
     * it, which is why injection runs first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AlertListViewModel
    private lateinit var loadingLottie: LottieAnimationView
    /**
     * Stays null until the first alert list arrives; it is then created once and reused, so later
     * emissions only replace its data.
     */
    private var adapter: AlertAdapter? = null

    /**
     * Keeps the reply dialog so the alertDetailResult observer can close it after a successful
     * reply; each showReplyDialog call replaces it.
     */
    var alertDialog: MaterialDialog? = null

    companion object {
        /**
         * Intent extra holding the child identifier; onResume reads it with !!, so an intent
         * without it fails there.
         */
        val KEY_FOR_CHILD_IDENTIFIER = "KEY_FOR_CHILD_IDENTIFIER"
    }

    /**
     * Chosen through the segmented group, passed to the view model, and sent back through
     * filterTypeLive to pick the empty-state text.
     */
    enum class FilterType {
        ALL,
        RECEIVE,
        SEND
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Mirrors the slide_up_in entry in onCreate: this screen slides down while the previous
        // one holds still.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so viewModelFactory is filled before anything in
        // this method uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity__alert)

        // Scoped to this activity, so the same view model survives configuration changes and keeps
        // its LiveData values.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AlertListViewModel::class.java)

        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        setSupportActionBar(findViewById<View>(ViewIdResources.alertActivityToolbar) as androidx.appcompat.widget.Toolbar)


        val alertRecyclerView = findViewById<RecyclerView>(ViewIdResources.alertList)
        alertRecyclerView.setHasFixedSize(true)

        findViewById<View>(ViewIdResources.sendAlert).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A null or empty message only shows a snackbar; nothing is sent and the button
                // stays visible.
                if(findViewById<EditText>(ViewIdResources.alertMessageFromNounou).text.isNullOrEmpty())
                    showSnackbar(R.string.empty_alert_message);
                else {
                    viewModel.sendAlert(findViewById<EditText>(ViewIdResources.alertMessageFromNounou).text.toString())
                    hideKeyboard(findViewById<EditText>(ViewIdResources.alertMessageFromNounou))
                    // The send icon stays hidden and the progress bar shown until the
                    // alertDetailError observer restores both, on either outcome.
                    findViewById<ImageView>(ViewIdResources.sendAlert).visibility = View.INVISIBLE
                    findViewById<ProgressBar>(ViewIdResources.sendAlertProgress).visibility = View.VISIBLE
                }

            }
        })

        val filterAlertGroup = findViewById<SegmentedGroup>(ViewIdResources.segmentedGroup)
        filterAlertGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkId: Int) {
                // An unknown checked id falls back to ALL.
                when(checkId) {
                    R.id.filterAll -> viewModel.setFilterType(FilterType.ALL)
                    R.id.filterReceive -> viewModel.setFilterType(FilterType.RECEIVE)
                    R.id.filterSend -> viewModel.setFilterType(FilterType.SEND)
                    else -> viewModel.setFilterType(FilterType.ALL)
                }
            }
        })



        // Assigned before observers and lifecycle callbacks use it; every spinner toggle goes
        // through this lateinit field.
        loadingLottie = findViewById(R.id.loading)

        // Locally observe the viewmodel.
        observeViewModel()

    }

    override fun onDestroy() {
        super.onDestroy()
        // super runs first, then the view model's subscriptions are disposed for good; onPause
        // only clears them.
        viewModel.disposeSubscriptions()
    }

    /** Observes the viewModel, taking action on the result of load requests.  */
    private fun observeViewModel() {
        // Every observer below unwraps its value with !!, so a null posted to any of these
        // LiveData would throw. This one answers the archive button, which calls loadAlertsById.
        viewModel.byIdResult.observe(this,  object: Observer<Boolean> {
            fun archiveAlert(success: Boolean) {
                if(success) {
                    Toast.makeText(this@AlertActivity, R.string.archive_alert_success, Toast.LENGTH_LONG)
                        .show()
                }
                else {
                    hideLoadingAnimation()
                    Toast.makeText(this@AlertActivity, R.string.archive_alert_error, Toast.LENGTH_LONG)
                        .show()

                }
            }
            override fun onChanged(value: Boolean?) {
                archiveAlert(value!!)
            }
        })

        // The posted value is not read: any emission hides the spinner and shows the unauthorized
        // toast.
        viewModel.missingChildError.observe(this,  object: Observer<Boolean> {
            fun errorDeleteAlert(unauthorized: Boolean) {
                hideLoadingAnimation()
                Toast.makeText(this@AlertActivity, R.string.delete_alert_unauthorized_error, Toast.LENGTH_LONG)
                    .show()
            }
            override fun onChanged(value: Boolean?) {
                errorDeleteAlert(value!!)
            }
        })

        // Answers onAlertUpdated, which calls loadAlertsByDate with the alert's id.
        viewModel.byDateResult.observe(this,  object: Observer<Boolean> {
            fun getAlertByDate(success: Boolean) {
                if(success) {
                    Toast.makeText(this@AlertActivity, R.string.check_alert_success, Toast.LENGTH_LONG)
                        .show()
                }
                else {
                    hideLoadingAnimation()
                    Toast.makeText(this@AlertActivity, R.string.check_alert_error, Toast.LENGTH_LONG)
                        .show()
                }
            }
            override fun onChanged(value: Boolean?) {
                getAlertByDate(value!!)
            }
        })

        // Answers the delete button, which calls loadAlertsByChildId.
        viewModel.byChildResult.observe(this,  object: Observer<Boolean> {
            fun deleteAlert(success: Boolean) {
                if(success) {
                    Toast.makeText(this@AlertActivity, R.string.delete_alert_success, Toast.LENGTH_LONG)
                        .show()
                } else {
                    hideLoadingAnimation()
                    Toast.makeText(this@AlertActivity, R.string.delete_alert_error, Toast.LENGTH_LONG)
                        .show()
                }
            }
            override fun onChanged(value: Boolean?) {
                deleteAlert(value!!)
            }
        })

        viewModel.alertDetailResult.observe(this,  object: Observer<Boolean> {
            fun alertDetailResult(x: Boolean) {
                // Only true acts here; false is ignored, and the reply dialog is dismissed only if
                // it is still showing.
                if(x) {
                    showSnackbar(R.string.alert_success__message)
                    if(alertDialog != null && alertDialog!!.isShowing) {
                        alertDialog!!.dismiss()
                    }
                }
            }
            override fun onChanged(value: Boolean?) {
                alertDetailResult(value!!)
            }
        })

        viewModel.alertDetailError.observe(this,  object: Observer<Boolean> {
            fun alertDetailError(e: Boolean) {
                // True clears the input and shows the success snackbar; both branches restore the
                // send icon and hide its progress bar, undoing the step in the send click handler.
                // Only the false branch stops the loading animation.
                if(e) {
                    findViewById<EditText>(ViewIdResources.alertMessageFromNounou).setText("")
                    showSnackbar(R.string.alert_success__message)
                    findViewById<ImageView>(ViewIdResources.sendAlert).visibility = View.VISIBLE
                    findViewById<ProgressBar>(ViewIdResources.sendAlertProgress).visibility = View.INVISIBLE
                } else {
                    showSnackbar(R.string.alert_error__message)
                    findViewById<ImageView>(ViewIdResources.sendAlert).visibility = View.VISIBLE
                    findViewById<ProgressBar>(ViewIdResources.sendAlertProgress).visibility = View.INVISIBLE
                    hideLoadingAnimation()
                }
            }
            override fun onChanged(value: Boolean?) {
                alertDetailError(value!!)
            }
        })

        viewModel.alertsLive.observe(this, object : Observer<List<Alert>> {
            fun alertListi(alertList: List<Alert>) {
                hideLoadingAnimation()

                // A list arriving always shows the list and hides the empty layout, even if the
                // list is empty.
                findViewById<LinearLayout>(ViewIdResources.noAlertLayout).visibility = View.GONE
                findViewById<RecyclerView>(ViewIdResources.alertList).visibility = View.VISIBLE

                if (adapter == null) {
                    adapter = AlertAdapter(this@AlertActivity, this@AlertActivity)
                    findViewById<RecyclerView>(ViewIdResources.alertList).setAdapter(adapter)
                }

                adapter!!.setAlerts(alertList)
                // Jumps to the last position, for example index 4 for five alerts.
                findViewById<RecyclerView>(ViewIdResources.alertList).scrollToPosition(alertList.size - 1)
            }

            override fun onChanged(value: List<Alert>?) {
                alertListi(value!!)
            }
        })

        viewModel.loadError.observe(this,  object: Observer<Boolean> {
            // Any emission, whatever its value, swaps the list for the empty layout.
            fun alertLoadError(loadError: Boolean) {
                hideLoadingAnimation()
                findViewById<LinearLayout>(ViewIdResources.noAlertLayout).visibility = View.VISIBLE
                findViewById<RecyclerView>(ViewIdResources.alertList).visibility = View.GONE
            }
            override fun onChanged(value: Boolean?) {
                alertLoadError(value!!)
            }
        })

        viewModel.filterTypeLive.observe(this,  object: Observer<FilterType> {
            fun setFilterType(alertFilterType: FilterType) {
                hideLoadingAnimation()
                // Each filter change shows the empty layout with the matching text and hides the
                // list, until the next alertsLive emission shows the list again.
                findViewById<LinearLayout>(ViewIdResources.noAlertLayout).visibility = View.VISIBLE
                findViewById<RecyclerView>(ViewIdResources.alertList).visibility = View.GONE
                when(alertFilterType) {
                    FilterType.ALL -> findViewById<TextView>(ViewIdResources.noAlertText).setText(R.string.no_alert)
                    FilterType.RECEIVE -> findViewById<TextView>(ViewIdResources.noAlertText).setText(R.string.no_receive_alert)
                    FilterType.SEND -> findViewById<TextView>(ViewIdResources.noAlertText).setText(R.string.no_send_alert)
                }
            }
            override fun onChanged(value: FilterType?) {
                setFilterType(value!!)
            }
        })

        viewModel.headerText.observe(this, object: Observer<String> {
            fun initToolbar(e: String) {
                findViewById<Toolbar>(ViewIdResources.alertActivityToolbar).setTitle("")
                findViewById<Toolbar>(ViewIdResources.alertActivityToolbar).setTitle(e)
            }

            override fun onChanged(value: String?) {
               initToolbar(value!!)
            }
        })
    }

    override fun onAlertDismissed(alert: Alert) {
        // Dismissing an alert in the list opens the reply dialog for it.
        showReplyDialog(alert)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.alert_activty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        var id = item.itemId


        when(id) {
            // Home goes through onBackPressed so the slide-down exit animation also plays.
            android.R.id.home -> onBackPressed()
            R.id.synch -> {
                // The spinner started here is stopped by whichever observer handles the refreshed
                // result.
                viewModel.refresh()
                showLoadingAnimation()
            }
        }

        // super is called even for items handled above, so its result is what gets returned.
        return super.onOptionsItemSelected(item)
    }

    /** Hides the loading spinner.  */
    private fun hideLoadingAnimation() {
        // INVISIBLE keeps the view's layout space, so nothing shifts when the spinner toggles.
        loadingLottie.setVisibility(View.INVISIBLE)
        loadingLottie.cancelAnimation()
    }

    /** Shows the loading spinner.  */
    private fun showLoadingAnimation() {
        loadingLottie.setVisibility(View.VISIBLE)
        loadingLottie.playAnimation()
    }

    public override fun onPause() {
        super.onPause()
        // Pairs with renewSubscriptions() in onResume, so loading stops whenever the screen leaves the
        // foreground; the spinner is hidden too, since onResume shows it again.
        viewModel.clearSubscriptions()
        hideLoadingAnimation()

    }

    public override fun onResume() {
        super.onResume()

        // The identifier is set before subscriptions are renewed, so the reload uses the child
        // from the current intent.
        val childIdentifier = intent.getStringExtra(KEY_FOR_CHILD_IDENTIFIER)!!
        viewModel.setIdentifier(childIdentifier)

        viewModel.renewSubscriptions()
        showLoadingAnimation()
    }

    override fun onAlertUpdated(alert: Alert) {
        // The result comes back through byDateResult.
        viewModel.loadAlertsByDate(alert.id)
    }

    override fun onChildSelected(childIdentifier: Long) {
       // Selecting an entry opens the delete or archive dialog for that identifier.
       showDeleteAlertDialog(childIdentifier)
    }

    fun showDeleteAlertDialog(childIdentifier: Long) {
        val dialogBuilder = MaterialDialog.Builder(this)
        // Not cancelable, so only its three buttons close it.
        dialogBuilder.cancelable(false)
        val view = layoutInflater.inflate(R.layout.dialog_delete_alert, null)

        val deleteAlertButton = view.findViewById<Button>(R.id.deleteButton)
        val archiveAlertButton = view.findViewById<Button>(R.id.archiveButton)
        val cancelAlertButton = view.findViewById<Button>(R.id.cancelButton)

        dialogBuilder.customView(view, false)
        val dialog = dialogBuilder.build()

        //BUTTONS

        deleteAlertButton.setOnClickListener {
            // Delete and archive both pass the same identifier; each dismisses the dialog and
            // starts the spinner, and the result comes back through byChildResult or byIdResult
            // respectively.
            viewModel.loadAlertsByChildId(childIdentifier)
            dialog.dismiss()
            showLoadingAnimation()
        }

        archiveAlertButton.setOnClickListener {
            viewModel.loadAlertsById(childIdentifier)
            dialog.dismiss()
            showLoadingAnimation()
        }

        // Cancel only closes the dialog; no view model call is made.
        cancelAlertButton.setOnClickListener(DismissClickListener(dialog))

        dialog.show()
    }

    fun showReplyDialog(alert: Alert) {
        val dialogBuilder = MaterialDialog.Builder(this)
        dialogBuilder.cancelable(false)
        val view = layoutInflater.inflate(R.layout.dialog_alert_answer, null)

        val sendAlertButton = view.findViewById<ImageView>(R.id.replyAlertSend)
        val sendAlertProgress = view.findViewById<ProgressBar>(R.id.sendAlertProgress)
        val replyText = view.findViewById<EditText>(R.id.replyAlertResponse)
        val cancelMessage = view.findViewById<ImageView>(R.id.cancelMessage)
        val alertMessage = view.findViewById<TextView>(R.id.replyAlertMessage)

        alertMessage.text = alert.value
        dialogBuilder.customView(view, false)
        // Stored in the field rather than a local so the alertDetailResult observer can dismiss it
        // later.
        alertDialog = dialogBuilder.build()

        cancelMessage.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog!!.dismiss()
                }
            })

        sendAlertButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if(replyText.text.toString().isEmpty()) {
                    Toast.makeText(this@AlertActivity, R.string.reply_empty, Toast.LENGTH_LONG).show()
                } else {
                    // The reply is written into the same alert object, stamped with the current
                    // time, before it goes to loadAlertDetail; the outcome arrives through
                    // alertDetailResult and alertDetailError.
                    alert.comment = replyText.text.toString()
                    alert.dateComment = Date()

                    viewModel.loadAlertDetail(alert)
                    // These are the dialog's own icon and progress bar, separate from the
                    // activity's send pair; this handler does not restore them.
                    sendAlertButton.setVisibility(View.INVISIBLE)
                    sendAlertProgress.setVisibility(View.VISIBLE)

                    showLoadingAnimation()
                }
            }
        })

        alertDialog!!.show()

    }
    
    fun showSnackbar(message: Int) {
        // The snackbar is anchored to the coordinator layout with this id in the current content
        // view.
        val coordinatorLayout = findViewById<CoordinatorLayout>(ViewIdResources.presenceActivityCoordinatorLayout);
        // -2: shown until dismissed
        val snackbar = createActionSnackbar(
            coordinatorLayout,
            message,
            -2,
            InfoDismissability.INFO_UNDISMISSABLE,
            NoOpClickListener()
        );
        // Built as undismissable with a click listener named NoOpClickListener.
        snackbar.show()
    }
}
