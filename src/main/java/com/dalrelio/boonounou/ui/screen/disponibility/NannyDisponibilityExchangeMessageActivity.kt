/*
 * A chat-style screen where the nanny reads and sends messages to one parent, whose ParentExchange
 * arrives as an intent extra. onCreate sorts that exchange's alertList by date into a
 * MessageAdapter and remembers the newest entry as lastShownMessage. Sending goes through
 * viewModel.sendMessage, and the outcome comes back on messageResult, which appends the message
 * and restores the send button. While the screen is resumed, an update broadcast triggers a
 * reload. nannyExchangeLoaded then appends this parent's newest message if it is later than
 * lastShownMessage. The receiver is registered in onResume and unregistered in onPause, so those
 * calls must stay paired.
 */
package com.dalrelio.boonounou.ui.screen.disponibility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.BooMessageExchange
import com.dalrelio.boonounou.data.model.ParentExchange
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import unnamed.MessageAdapter
import unnamed.NannyAvailabilityViewModel

class NannyDisponibilityExchangeMessageActivity : BaseActivity() {
  /**
   * The receiver only listens between onResume and onPause. Each matching broadcast asks the view
   * model to reload, and the result arrives on nannyExchangeLoaded.
   */
  private val mMessageExchangeReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      viewModel.reloadNannyExchanges()
    }
  }

  companion object {
    val exchangeAlertKey = "KEY_FOR_EXCHANGE_ALERT"
    val updateIntentAction = "LIVE_EXCHANGE_MESSAGE_DETAILS_UPDATE_INTENT"
  }

  private lateinit var toolbar: Toolbar
  lateinit var alertMessage: EditText
  lateinit var sendAlert: ImageView
  lateinit var sendAlertProgress: ProgressBar
  lateinit var messageList: RecyclerView
  lateinit var parentExchange: ParentExchange
  lateinit var adapter: MessageAdapter
  /**
   * Holds the newest message on screen and decides whether a reloaded message is new; it is null
   * when the exchange started with no messages.
   */
  private var lastShownMessage: BooMessageExchange? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: NannyAvailabilityViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so viewModelFactory is set before any view model is
    // requested.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_disponibility_exchange_message)
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(NannyAvailabilityViewModel::class.java)

    alertMessage = findViewById(R.id.alertMessage)
    toolbar = findViewById(R.id.toolbar)

    // Callers must supply a ParentExchange under exchangeAlertKey; without it this line throws.
    parentExchange = intent.getParcelableExtra<ParentExchange>(exchangeAlertKey)!!
    toolbar.title = getString(R.string.exchange_with) + " " + parentExchange.parent?.firstname
    setSupportActionBar(toolbar)
    sendAlert = findViewById(R.id.sendAlert)
    sendAlertProgress = findViewById(R.id.sendAlertProgress)


    viewModel = ViewModelProvider(this, viewModelFactory).get(NannyAvailabilityViewModel::class.java)
    // Empty input only shows a toast. Otherwise the progress bar replaces the send button, and an
    // invisible view takes no taps until messageResult restores it.
    sendAlert.setOnClickListener {
      if (alertMessage.text.isNullOrEmpty()) {
        Toast.makeText(this, getString(R.string.empty_alert_message), Toast.LENGTH_LONG).show()
      } else {
        sendAlertProgress.visibility = View.VISIBLE
        sendAlert.visibility = View.INVISIBLE
        viewModel.sendMessage(alertMessage.text.toString(), parentExchange.parent?.idUnique!!)
        hideKeyboard(alertMessage)
      }
    }

    messageList = findViewById(R.id.message_list)
    // alertList must be non-null. For messages dated 3, 1 and 2, the sorted order is 1, 2, 3, so
    // lastShownMessage becomes the one dated 3.
    val list = parentExchange.alertList!!.sortedWith(MessageDateComparator())
    adapter = MessageAdapter(this, ArrayList(list))
    lastShownMessage = list.lastOrNull()

    messageList.adapter = adapter
    (messageList.layoutManager as LinearLayoutManager).stackFromEnd = true
    observeViewModel()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    BooNounouApplication.isParentAppMode()
    // This must balance the registerReceiver in onResume, because unregistering a receiver that is
    // not registered throws.
    unregisterReceiver(mMessageExchangeReceiver)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Reloading on every resume picks up messages that arrived while the screen was paused.
    viewModel.loadNannyExchanges()
    BooNounouApplication.getBoonounouChannelId()
    registerReceiver(mMessageExchangeReceiver, IntentFilter(updateIntentAction))
  }

  fun observeViewModel() {
    // first reports success, and on success second must be the sent message. Both branches restore
    // the send button, and the input is cleared only on success so failed text stays for a retry.
    viewModel.messageResult.observe(this, Observer<Pair<Boolean, BooMessageExchange?>> {
      if (it.first) {
        sendAlertProgress.visibility = View.INVISIBLE
        sendAlert.visibility = View.VISIBLE
        val pos = adapter.addMessage(it.second!!)
        lastShownMessage = it.second
        alertMessage.setText("")
        messageList.smoothScrollToPosition(pos)
      } else {
        sendAlertProgress.visibility = View.INVISIBLE
        sendAlert.visibility = View.VISIBLE

        Toast.makeText(this, R.string.error_occure, Toast.LENGTH_LONG).show()
      }
    })

    viewModel.nannyExchangeLoaded.observe(this, Observer<Boolean> {
      if (it) {
        // Only the last message for this parent is appended after a reload, and only when it is
        // newer than the one already shown; the list must be non-empty or last() throws.
        val list = viewModel.getMessagesForParent(parentExchange.parent!!.idUnique)
        val last = list.last()
        val shown = lastShownMessage
        // If the last message is dated 10:05 and the shown one 10:00, compare is positive and the
        // message is appended. With equal dates compare returns 0, so nothing is added.
        if (shown == null || MessageDateComparator<BooMessageExchange>().compare(last, shown) > 0) {
          val pos = adapter.addMessage(last)
          lastShownMessage = last
          alertMessage.setText("")
          messageList.smoothScrollToPosition(pos)
        }
      }


    })
  }
}
