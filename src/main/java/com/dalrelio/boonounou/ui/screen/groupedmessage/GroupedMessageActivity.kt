/*
 * Lets the user send one text message to chosen children, who are passed in through the
 * CHILD_LIST_KEY intent extra. The adapter shows the list. The selection reaches selectedChildren
 * from the select-all checkbox or through onSchedulesReceived, and each update refreshes the
 * plural count label. Sending passes the selection and the text to
 * AlertViewModel.sendGroupedAlert, and the success and failure LiveData observers restore the
 * button and show the outcome in a snackbar. ViewModel subscriptions are renewed on resume,
 * cleared on pause and disposed on destroy.
 */
package com.dalrelio.boonounou.ui.screen.groupedmessage

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_grouped_message.*

import dagger.android.AndroidInjection
import unnamed.AlertViewModel
import unnamed.ArrivedChildItem
import unnamed.GroupedMessageChildAdapter
import unnamed.ScheduleListCallback

class GroupedMessageActivity : BaseActivity(), ScheduleListCallback {

    companion object {
        /**
         * The starting intent must put a parcelable ArrayList of ArrivedChildItem under this name,
         * or onCreate fails.
         */
        val CHILD_LIST_KEY = "KEY_FOR_CHILD_LIST"
    }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var childAdapter: GroupedMessageChildAdapter

    /**
     * Starts empty, so sending before any selection passes an empty list.
     */
    private var selectedChildren: List<ArrivedChildItem> = mutableListOf()
    private lateinit var viewModel : AlertViewModel

    private fun observeViewModel(){
        // Success also empties the message field; failure keeps the text so it can be sent again.
        viewModel.getSuccessLiveData().observe(this, Observer {
            send_message_progress.visibility = View.INVISIBLE
            send_message.visibility = View.VISIBLE
            grouped_message.setText("")
            Snackbar.make(findViewById(R.id.groupedEventCoordinatorLayout), R.string.grouped_message_succes, Snackbar.LENGTH_LONG).show()
        })
        viewModel.failureLiveData.observe(this, Observer {
            send_message_progress.visibility = View.INVISIBLE
            send_message.visibility = View.VISIBLE
            Snackbar.make(findViewById(R.id.groupedEventCoordinatorLayout), R.string.error_message__unknow, Snackbar.LENGTH_LONG).show()
        })
    }


    private fun setupChildList(){
        groupedEventChildList.setHasFixedSize(true)
        groupedEventChildList.layoutManager = LinearLayoutManager(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition( R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grouped_message)
        // Scoped to this activity, so the same AlertViewModel instance survives configuration
        // changes.
        viewModel = ViewModelProvider(this , viewModelFactory).get(AlertViewModel::class.java)

        groupedMessageToolbarTitle.setText(R.string.grouped_message_title)
        setSupportActionBar(groupedEventToolbar)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        setupChildList()
        // The !! throws if the extra is missing.
        val childrenList = intent.getParcelableArrayListExtra<ArrivedChildItem>(CHILD_LIST_KEY)!!

        childAdapter = GroupedMessageChildAdapter(this)
        groupedEventChildList.adapter = childAdapter
        groupedEventChildList.setHasFixedSize(true)
        groupedEventChildList.adapter = childAdapter
        childAdapter.setChildren(childrenList)
        allCheckBox.setOnClickListener {
            childAdapter.setAllChecked(allCheckBox.isChecked)

            // Copied, so later changes inside the adapter don't alter the list that will be sent.
            selectedChildren = ArrayList(childAdapter.getSelectedChildren())
            // With 1 child selected, the one form of enfant_plurials is chosen and 1 is formatted
            // into it; with 3, the other form gets 3.
            selectedChildNumber.text = resources.getQuantityString(R.plurals.enfant_plurials,
                    selectedChildren.size, selectedChildren.size)
        }

        send_message.setOnClickListener {
            val message = grouped_message.getText()
            // An empty field shows a snackbar and sends nothing; text made only of spaces counts
            // as non-empty.
            if (message == null || message.isEmpty()) {
                Snackbar.make(findViewById(R.id.groupedEventCoordinatorLayout), R.string.empty_alert_message, Snackbar.LENGTH_LONG).show()
            } else {
                // The button is swapped for the progress view until one of the observers swaps it
                // back.
                send_message_progress.visibility = View.VISIBLE
                send_message.visibility = View.INVISIBLE
                hideKeyboard(findViewById(R.id.grouped_message))
                viewModel.sendGroupedAlert(selectedChildren, findViewById<EditText>(R.id.grouped_message).text.toString())
            }
        }
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.disposeSubscriptions()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button goes back; every item is still passed to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        viewModel.renewSubscriptions()
    }

    override fun onSchedulesReceived(childList: List<ArrivedChildItem>) {
        // The given list replaces the current selection rather than being merged into it.
        selectedChildren = childList
        selectedChildNumber.setText(resources.getQuantityString(R.plurals.enfant_plurials, selectedChildren.size, selectedChildren.size))
    }
}
