/*
 * Lists the supplies of one child, whose id arrives as an intent extra, by observing
 * SupplyViewModel's supplyLiveData and feeding the items to a SupplyAdapter. A reload goes through
 * viewModel.loadSupplies and can come from onResume, from pull-to-refresh or from a
 * LIVE_BROADCAST_UPDATE_ACTION broadcast. A broadcast only triggers it between onResume and
 * onPause. A click on an item makes its supply a pending deletion that a Snackbar lets the user
 * undo. pendingSupply holds at most one such supply, and viewModel.checkSupply commits it on the
 * next click, on Snackbar dismissal or in onPause. The add button opens SupplySheetFragment with
 * the type ids already listed.
 */
package com.dalrelio.boonounou.ui.screen.supply

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Supply
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import unnamed.SupplySheetFragment
import unnamed.SupplyAdapter
import unnamed.SupplyItemClickListener
import unnamed.SupplyType
import unnamed.SupplyViewModel

class SupplyActivity : BaseActivity(), HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector so Dagger can inject fragments hosted by this activity.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Must be injected before onCreate builds the view model with it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Null until onCreate builds it; the observer only updates the list through it when it is set.
     */
    private var supplyAdapter : SupplyAdapter? =null
    private lateinit var viewModel:SupplyViewModel
    lateinit var addSupply: ExtendedFloatingActionButton
    private lateinit var supplyCoordinatorLayout: CoordinatorLayout
    private lateinit var noSupplyLayout:LinearLayout
    private lateinit var supplyMessage:TextView
    private lateinit var supplyList: RecyclerView
    private lateinit var supplyToolbar: Toolbar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    // Supply removed from the list whose deletion is not yet committed (can still be undone)
    private var pendingSupply: Supply?=null
    /**
     * Registered only between onResume and onPause, so broadcasts sent while paused are not
     * received.
     */
    private val mMessageExchangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loadSupplies()
        }
    }

    /**
     * Parcel layout is the type's enum name, then the supply, then selected as 1 or 0;
     * createFromParcel must read in the same order.
     */
    class SupplyItem(val enumSupplyType: SupplyType, val supply: Supply,val selected:Boolean=false):Parcelable{
        override fun describeContents(): Int {
            return  0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(enumSupplyType.name)
            supply.writeToParcel(parcel,0)
            parcel.writeInt(if(selected) 1 else 0)
        }
        companion object CREATOR : Parcelable.Creator<SupplyItem>{
            override fun createFromParcel(source: Parcel): SupplyItem {
                // valueOf throws for a name with no matching constant, and the !! throws if the
                // string is null.
                return SupplyItem(SupplyType.valueOf(source.readString()!!),
                    Supply.CREATOR.createFromParcel(source),
                    source.readInt()!=0)
            }

            override fun newArray(size: Int): Array<SupplyItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    companion object {
        val CHILD_IDENTIFIER_KEY = "KEY_FOR_CHILD_IDENTIFIER"
        val LIVE_BROADCAST_UPDATE_ACTION="LIVE_BROACAST_UPDATE_SUPPLY"
    }

    /**
     * Snapshot of the last successful load, kept for the add sheet; it is empty after a failed
     * load.
     */
    private var supplyItems : ArrayList<SupplyItem> = ArrayList()

    /**
     * The emitted pair holds a success flag first and the items second. For example, (true, empty)
     * shows the no-supply message, and (false, anything) shows the error message.
     */
    private fun observeSupplies(){
        viewModel.supplyLiveData.observe(this,{
            swipeRefreshLayout.isRefreshing = false

            if(it.first&&it.second.isNotEmpty()){
                supplyList.visibility = View.VISIBLE
                // If the adapter is not yet set, the list becomes visible but neither the adapter
                // nor supplyItems is updated.
                supplyAdapter?.let { adapter ->
                    noSupplyLayout.visibility= View.INVISIBLE
                    adapter.setItems(it.second)
                    supplyItems = ArrayList(it.second)
                }
            }else if(it.first&&it.second.isEmpty()){
                supplyList.visibility= View.INVISIBLE
                noSupplyLayout.visibility= View.VISIBLE
                supplyMessage.setText(R.string.no_supply_added_message)
                supplyItems=ArrayList(it.second)
            }else{
                supplyList.visibility = View.INVISIBLE
                noSupplyLayout.visibility = View.VISIBLE
                supplyMessage.setText(R.string.supply_error)
                // Clearing this means the add sheet receives no existing type ids after an error.
                supplyItems= ArrayList()
            }

        })
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> =
        dispatchingAndroidInjector

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before setContentView so it exists when the later steps use it.
        viewModel= ViewModelProvider(this,viewModelFactory)[SupplyViewModel::class.java]
        setContentView(R.layout.activity__supply)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        supplyToolbar = findViewById(R.id.supply_toolbar)
        supplyCoordinatorLayout=findViewById(R.id.supply_coordinator_layout)
        setSupportActionBar(supplyToolbar)

        // Without a child id the activity shows a toast and finishes; the rest of onCreate still
        // runs.
        intent.getStringExtra(CHILD_IDENTIFIER_KEY)?.let {
            viewModel.childId=it
        }?:run {
            Toast.makeText(this,R.string.error_occure,Toast.LENGTH_LONG).show()
            this.finish()
        }
        addSupply = findViewById(R.id.add_supply)
        noSupplyLayout=findViewById(R.id.no_supply_layout)
        supplyMessage=findViewById(R.id.supply_message)
        supplyList=findViewById(R.id.supply_list)
        swipeRefreshLayout=findViewById(R.id.supply_swipe_to_refresh)
        // The observer turns the spinner off when the reload emits.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadSupplies()
        }
        swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.primary_color),
            ContextCompat.getColor(this, R.color.accent_color),
            ContextCompat.getColor(this, R.color.primary_dark_color)
        )

        addSupply.setOnClickListener {
            // The sheet receives one id per loaded item; for example, three loaded items give a
            // list of their three type ids.
            SupplySheetFragment.newInstance(ArrayList( supplyItems.map { it.enumSupplyType.id }),viewModel.childId)
                .show(supportFragmentManager,"AddSupplyBottomSheetFragment")
        }
        val listener = object:SupplyItemClickListener{
            // Identity checks on deletedItem.supply keep an older Snackbar from acting on a newer
            // deletion. For example, after clicking A and then B, A is committed at B's click, and
            // A's later dismissal finds B pending and does nothing.
            override fun onSupplyItemClick(deletedItem: SupplyItem,position:Int) {
                // Commit the previous pending deletion before starting a new one
                pendingSupply?.let {
                    viewModel.checkSupply(it)
                }
                pendingSupply=deletedItem.supply
                val snackbar = Snackbar.make(supplyCoordinatorLayout,
                    getString(R.string.delete_supply_message, getString(deletedItem.enumSupplyType.titleRes)),
                    Snackbar.LENGTH_LONG)
                snackbar.setAction(R.string.cancel){
                    // Undo works only while this supply is still pending, and then reinserts the
                    // item at its original position.
                    if (pendingSupply === deletedItem.supply) {
                        pendingSupply=null
                        supplyAdapter?.addItem(deletedItem,position)
                    }
                }
                snackbar.setActionTextColor(ContextCompat.getColor(this@SupplyActivity,R.color.primary_color))
                snackbar.show()
                snackbar.addCallback(object:Snackbar.Callback(){
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        // Runs for any dismissal (timeout, swipe or replacement); after an undo
                        // pendingSupply is null, so nothing is committed.
                        pendingSupply?.takeIf { it === deletedItem.supply }?.let {
                            viewModel.checkSupply(it)
                            pendingSupply=null
                        }

                    }
                })
            }
        }
        // Created after the listener so that item clicks reach the deletion logic.
        supplyAdapter = SupplyAdapter(this,listener)
        supplyList.adapter=supplyAdapter
        // Observation starts only once the adapter exists.
        observeSupplies()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's subscriptions when the activity is destroyed.
        viewModel.disposeSubscriptions()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPause() {
        // A pending deletion is committed rather than lost; clearSubscriptions runs only when
        // nothing is pending.
        pendingSupply?.let {
            viewModel.checkSupply(it)
            pendingSupply=null
        } ?: viewModel.clearSubscriptions()
        // Paired with the registration in onResume.
        unregisterReceiver(mMessageExchangeReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are renewed before loading, because onPause may have cleared them.
        viewModel.renewSubscriptions()
        // The spinner shows until the observer receives the load result.
        swipeRefreshLayout.isRefreshing = true
        viewModel.loadSupplies()
        registerReceiver(mMessageExchangeReceiver, IntentFilter(LIVE_BROADCAST_UPDATE_ACTION))
    }
}
