/*
 * Shows the two MAM subscription plans (monthly and yearly), loads their prices from Google Play
 * Billing and runs the purchase. onCreate builds the BillingClient, binds the views, preselects
 * the yearly plan and connects; once setup succeeds, loadSkuDetails fetches both SKUs and
 * refreshPlanUi matches the selected plan to its SkuDetails. The subscribe button launches the
 * billing flow. onPurchasesUpdated acknowledges each new purchase and hands it to the view model,
 * whose purchaseResult opens the success screen. The isPurchasing flag, shared by these callbacks,
 * blocks back navigation, and onCreate also labels the user's current status from
 * SubscriptionManager.
 */
package com.dalrelio.boonounou.ui.screen.subscription

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.LoaderButton
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.legalmentions.LegaleMentionsActivity
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType
import com.transitionseverywhere.Recolor
import javax.inject.Inject
import dagger.android.AndroidInjection
import unnamed.AdvantagePagerAdapter
import unnamed.SubscriptionManager
import unnamed.SubscriptionViewModel
import unnamed.toSimpleDateAsString

/**
 * Passed to setListener in onCreate, so the billing client reports every purchase-flow outcome to
 * onPurchasesUpdated below.
 */
class SubscriptionActivityMam : BaseActivity(), PurchasesUpdatedListener {

    private lateinit var container: LinearLayout
    private lateinit var subsRoot: RelativeLayout
    private lateinit var subsTitle: TextView
    private lateinit var advantageViewPager: androidx.viewpager.widget.ViewPager
    private lateinit var pageIndicatorView: PageIndicatorView
    private lateinit var currentSubsText: TextView
    private lateinit var currentSubsInfo: TextView
    private lateinit var cgvButton: TextView

    private var advantagePagerAdapter: AdvantagePagerAdapter? = null

    /**
     * Empty until the SKU query returns, so getPriceLabel and refreshPlanUi find nothing before
     * then.
     */
    var skuDetailsList: List<SkuDetails> = listOf()

    /**
     * Starts as MAM_YEAR, which is why onCreate calls selectMamYear with force; without it the
     * plan guard would skip the first UI setup.
     */
    private var selectedPlan: SubscriptionActivityNanny.Plan = SubscriptionActivityNanny.Plan.MAM_YEAR
    /**
     * Stays null until refreshPlanUi finds a SkuDetails whose sku matches the selected plan; the
     * subscribe button checks it before launching a purchase.
     */
    private var selectedSkuDetails: SkuDetails? = null

    private lateinit var viewModel: SubscriptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set when the view model is
        // created a few lines below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SubscriptionViewModel::class.java)

        setContentView(R.layout.activity__subscription_mam)

        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        // The billing library requires pending-purchase support to be enabled before build().
        billingClient = BillingClient.newBuilder(this)
            .setListener(this).enablePendingPurchases().build()


        // Every lateinit view must be bound before selectMamYear runs, because it writes to them;
        // reading one earlier throws UninitializedPropertyAccessException.
        actionSubscribe = findViewById(R.id.take_sb)
        actionMamMonth = findViewById(R.id.action_mam_month)
        actionMamYear = findViewById(R.id.action_mam_year)
        selectionImage = findViewById(R.id.selection_image)
        container = findViewById(R.id.container)
        subsRoot = findViewById(R.id.subs_root)
        subsTitle = findViewById(R.id.subs_title)
        actionMamYearLayout = findViewById(R.id.action_mam_year_layout)
        advantageViewPager = findViewById(R.id.advantage_view_pager)
        pageIndicatorView = findViewById(R.id.page_indicator_view)
        currentSubsText = findViewById(R.id.current_subs_text)
        currentSubsInfo = findViewById(R.id.current_subs_renew_text)
        pageIndicatorView.setAnimationType(AnimationType.WORM)
        cgvButton = findViewById(R.id.cgv)

        // Forces the yearly-plan styling even though selectedPlan already equals MAM_YEAR.
        selectMamYear(true)

        // Until the SKU query has returned a match for the selected plan, a tap only shows the
        // no-packages dialog.
        actionSubscribe.setLoaderListener {
            if (selectedSkuDetails != null) {
                actionSubscribe.startLoading()
                isPurchasing = true
                startBillingFlow(selectedSkuDetails!!)
            } else {
                showNoPackagesDialog()
            }
        }

        cgvButton.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    LegaleMentionsActivity::class.java
                ).apply {
                    putExtra(LegaleMentionsActivity.EXTRA_MENTION_TYPE_KEY, LegaleMentionsActivity.MENTION_TYPE.CGV)
                }
            )
        }

        actionMamMonth.setOnClickListener { selectMamMonth() }
        actionMamYear.setOnClickListener { selectMamYear() }

        // Connection is asynchronous; prices load only on an OK setup result, so any other result
        // leaves the layout's default texts and a null selectedSkuDetails.
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })

        // The purchase result arrives after acknowledgePurchase hands the purchase to the view
        // model; clearing isPurchasing here lets back navigation work again.
        viewModel.purchaseResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                if (success) {
                    if (actionSubscribe.isLoading()) {
                        actionSubscribe.stopLoading()
                    }
                    isPurchasing = false
                    startActivity(Intent(this@SubscriptionActivityMam, SubscriptionSucessActivity::class.java))
                    this@SubscriptionActivityMam.finish()
                } else {
                    if (actionSubscribe.isLoading()) {
                        actionSubscribe.stopLoading()
                    }
                    isPurchasing = false
                    startActivity(Intent(this@SubscriptionActivityMam, SubscriptionSucessActivity::class.java))
                    this@SubscriptionActivityMam.finish()
                }
            }
        })

        // Branches are checked in order and the first match wins; when no status matches, both
        // text views keep their layout state.
        if (SubscriptionManager.hasValidStatus()) {
            if (SubscriptionManager.isCheckOff()) {
                currentSubsText.visibility = View.VISIBLE
                currentSubsText.setText(R.string.select_subs)
                currentSubsInfo.visibility = View.GONE
            } else {
                currentSubsText.visibility = View.VISIBLE
                currentSubsText.text = getString(
                    R.string.actuellement_vous_disposez_d_un_abonnement, (if (SubscriptionManager.isMonthly()) {
                        getString(R.string.subs_monthly)
                    } else {
                        getString(R.string.subs_annual)
                    })
                )

                // The renewal line is shown only when SubscriptionManager has a date string.
                val date = SubscriptionManager.anniversaryDateString
                if (date != null) {
                    currentSubsInfo.visibility = View.VISIBLE
                    currentSubsInfo.text = getString(R.string.renew_date, date)
                }
            }
        } else if (SubscriptionManager.isUnset()) {
            currentSubsText.visibility = View.VISIBLE
            currentSubsText.setText(R.string.select_subs)
            currentSubsInfo.visibility = View.GONE
        } else if (SubscriptionManager.isFree()) {
            currentSubsText.visibility = View.VISIBLE
            currentSubsText.text = getString(
                R.string.actuellement_vous_disposez_d_un_abonnement, (if (SubscriptionManager.isMonthly()) {
                    getString(R.string.subs_monthly)
                } else {
                    getString(R.string.subs_annual)
                })
            )
            currentSubsInfo.visibility = View.VISIBLE

            // Only the ANDROID and STRIPE messages are clickable links; IOS shows text only, and
            // any other platform leaves the info view visible with its layout text.
            when {
                SubscriptionManager.getPlatform() == "ANDROID" -> {
                    currentSubsInfo.text = getString(R.string.subs_issue_dialog_message_android)
                    currentSubsInfo.setOnClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SubscriptionManager.playStoreUrl)))
                    }
                }
                SubscriptionManager.getPlatform() == "STRIPE" -> {
                    currentSubsInfo.text = getString(R.string.subs_issue_dialog_message_stripe)
                    currentSubsInfo.setOnClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SubscriptionManager.websiteUrl)))
                    }
                }
                SubscriptionManager.getPlatform() == "IOS" -> {
                    currentSubsInfo.text = getString(R.string.subs_issue_dialog_message_ios)
                }
            }

        } else if (SubscriptionManager.isEnded()) {
            currentSubsText.visibility = View.VISIBLE
            currentSubsText.text = getString(R.string.subs_ended)

            // A null end date leaves the info view in its layout state; otherwise the date is
            // formatted with toSimpleDateAsString.
            val endDate = SubscriptionManager.getEndDate()
            if (endDate != null) {
                currentSubsInfo.visibility = View.VISIBLE
                currentSubsInfo.text =
                    getString(R.string.subs_ended_date, endDate.toSimpleDateAsString())
            }

        } else if (SubscriptionManager.isExpired()) {
            currentSubsText.visibility = View.VISIBLE
            currentSubsText.text = getString(R.string.subs_expired)

            val endDate = SubscriptionManager.getEndDate()
            if (endDate != null) {
                currentSubsInfo.visibility = View.VISIBLE
                currentSubsInfo.text =
                    getString(R.string.subs_expired_date, endDate.toSimpleDateAsString())
            }
        }
    }

    /**
     * Only purchases that are PURCHASED and not yet acknowledged are acknowledged; pending or
     * already-acknowledged ones are passed over.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            if (actionSubscribe.isLoading()) {
                actionSubscribe.stopLoading()
            }
            isPurchasing = false
        } else {
            if (actionSubscribe.isLoading()) {
                actionSubscribe.stopLoading()
            }
            isPurchasing = false
        }
    }

    /**
     * selectedPlan is read when the acknowledgement callback runs, not when the billing flow was
     * launched, and the same plan and purchase reach purchaseSubscription whatever the response
     * code.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
        acknowledgePurchaseParams.setPurchaseToken(purchase.purchaseToken)

        val ackPurchaseResult = acknowledgePurchaseParams.build()
        billingClient.acknowledgePurchase(ackPurchaseResult) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                isPurchasing = true
                viewModel.purchaseSubscription(selectedPlan, purchase)
            } else {
                isPurchasing = true
                viewModel.purchaseSubscription(selectedPlan, purchase)
            }
        }
    }

    /**
     * The guard skips the restyle and transition when the monthly plan is already selected.
     */
    private fun selectMamMonth() {
        if (selectedPlan != SubscriptionActivityNanny.Plan.MAM_MONTH) {
            actionMamMonth.isSelected = true
            actionMamYear.isSelected = false
            actionMamYearLayout.isSelected = false
            selectedPlan = SubscriptionActivityNanny.Plan.MAM_MONTH
            selectionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_school))
            // The delayed transition must begin before the background changes, so Recolor can
            // capture the old color and animate to the new one.
            TransitionManager.beginDelayedTransition(
                subsRoot,
                Recolor()
            )
            container.background = ColorDrawable(ContextCompat.getColor(this, R.color.subs_mam_color))
            refreshPlanUi()
        }
    }

    /**
     * force bypasses the already-selected guard; onCreate needs it for the initial state.
     */
    private fun selectMamYear(force : Boolean = false) {
        if (selectedPlan != SubscriptionActivityNanny.Plan.MAM_YEAR || force) {
            actionMamMonth.isSelected = false
            actionMamYear.isSelected = true
            actionMamYearLayout.isSelected = true
            selectedPlan = SubscriptionActivityNanny.Plan.MAM_YEAR
            selectionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_school))
            TransitionManager.beginDelayedTransition(
                subsRoot,
                Recolor()
            )
            container.background = ColorDrawable(ContextCompat.getColor(this, R.color.subs_mam_color))
            refreshPlanUi()
        }
    }

    /**
     * Builds the price label for a plan's button. Example: price "4,99 €" with period "P1Y" gives
     * "4,99 € / " followed by the year string. Any period other than exactly "P1Y", such as "P1M"
     * or "P6M", gets the month unit.
     */
    private fun getPriceLabel(plan: SubscriptionActivityNanny.Plan): String {
        val detail = skuDetailsList.find { it.sku == plan.sku}

        return if (detail != null) {

            val priceString = detail.price

            val periodUnit = if (detail.subscriptionPeriod == "P1Y") {
                getString(R.string.year)
            } else {
                getString(R.string.subs_month)
            }

            // This inner return exits the function directly with the label.
            return "$priceString / $periodUnit"
        } else {
            getString(R.string.not_available)
        }
    }

    /**
     * launchBillingFlow returns as soon as the flow starts; the purchase outcome comes later
     * through onPurchasesUpdated. A non-OK launch stops the loader and shows the no-packages
     * dialog.
     */
    private fun startBillingFlow(skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()

        val billingResult = billingClient.launchBillingFlow(this, flowParams)
        val responseCode = billingResult.responseCode
        isPurchasing = false
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            actionSubscribe.stopLoading()
            showNoPackagesDialog()
        }
    }

    fun loadSkuDetails() {
        // These ids must equal the plans' sku values, or the lookups in getPriceLabel and
        // refreshPlanUi find nothing.
        val skuList = arrayListOf("base_mam_month", "base_mam_annual")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // The callback stores the list, fills both plan buttons with prices and then calls
        // refreshPlanUi so the subscribe label and title match the plan already selected.
        billingClient.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            this.skuDetailsList = skuDetailsList!!
            actionMamMonth.text = getPriceLabel(SubscriptionActivityNanny.Plan.MAM_MONTH)
            actionMamYear.text = getPriceLabel(SubscriptionActivityNanny.Plan.MAM_YEAR)
            refreshPlanUi()
        }
    }

    /**
     * Re-matches the selected plan to its SkuDetails on every call. With no match,
     * selectedSkuDetails becomes null and the previous label, title and pager are left as they
     * were.
     */
    private fun refreshPlanUi() {
        selectedSkuDetails = skuDetailsList.find { it.sku == selectedPlan.sku }

        if (selectedSkuDetails != null) {

            val priceString = selectedSkuDetails!!.price

            val periodUnit = if (selectedSkuDetails!!.subscriptionPeriod == "P1Y") {
                getString(R.string.year)
            } else {
                getString(R.string.subs_month)
            }

            val labelString =
                getString(R.string.subscribtion, "$priceString / $periodUnit")
            actionSubscribe.setLabel(labelString)

            subsTitle.text = selectedSkuDetails!!.title

            // Each plan points to its own string-array resource of advantage titles.
            val titleList = resources.getStringArray(selectedPlan.advantageListId)

            val advantageList = titleList.toList()

            // A new adapter is created and attached on each refresh, replacing the old one.
            advantagePagerAdapter = AdvantagePagerAdapter(supportFragmentManager)
            advantageViewPager.adapter = advantagePagerAdapter

            advantagePagerAdapter?.setAdvantages(advantageList)
        }
    }


    /**
     * A null listener on the positive button only dismisses the dialog; setCancelable(false)
     * blocks dismissing it by back press or by tapping outside.
     */
    private fun showNoPackagesDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.subs_package_list_empty_title)
            .setMessage(R.string.subs_package_list_empty_message)
            .setPositiveButton(android.R.string.yes, null)
            .setCancelable(false).show()

    }

    /**
     * Shown by onBackPressed while isPurchasing is true.
     */
    private fun showInProgressDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.subs_in_progress_title)
            .setMessage(R.string.subs_in_progress_message)
            .setPositiveButton(android.R.string.yes, null)
            .setCancelable(false).show()

    }

    /**
     * Routes the toolbar home button through onBackPressed, so it gets the same purchase guard.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Leaving is blocked while a purchase is marked in progress.
        if (!isPurchasing) {
            super.onBackPressed()
            // Plays the exit animation that mirrors the slide-up entry set in onCreate.
            overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
        } else {
            showInProgressDialog()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the connection opened in onCreate so the billing service is released with the
        // activity.
        billingClient.endConnection()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set true on the subscribe tap and in the acknowledgement callback; cleared by cancellation,
     * errors and the view model's result.
     */
    private var isPurchasing = false

    private lateinit var billingClient: BillingClient


    private lateinit var actionSubscribe: LoaderButton
    private lateinit var actionMamMonth: TextView
    private lateinit var actionMamYear: TextView
    private lateinit var actionMamYearLayout: RelativeLayout
    private lateinit var selectionImage: ImageView
}
