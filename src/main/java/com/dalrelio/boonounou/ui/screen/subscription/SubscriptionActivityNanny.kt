/*
 * Shows a subscription screen with four plans (two audiences, each monthly or annual), loads their
 * store prices and starts a purchase for the chosen plan. onCreate binds the views, forces the
 * default annual nanny plan, wires the click handlers and connects the BillingClient; once
 * connected, querySkuDetails fills the price labels and refreshes the selected plan's UI. A tap on
 * the subscribe button launches the billing flow with selectedSkuDetails, and the outcome returns
 * through onPurchasesUpdated, which acknowledges each new purchase and passes it to the view
 * model, whose purchaseResult observer closes the screen. The purchasing flag is shared by these
 * steps and makes back navigation show a waiting dialog instead of leaving. The header about the
 * user's existing subscription is filled once, from SubscriptionManager's status.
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
import androidx.annotation.ArrayRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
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
 * Implements PurchasesUpdatedListener itself, so the BillingClient built in onCreate reports every
 * purchase outcome straight to onPurchasesUpdated.
 */
class SubscriptionActivityNanny : BaseActivity(), PurchasesUpdatedListener {

    private lateinit var subscribeButton: LoaderButton
    private lateinit var assMatMonthButton: TextView
    private lateinit var assMatYearButton: TextView
    private lateinit var mamMonthButton: TextView
    private lateinit var mamYearButton: TextView
    private lateinit var selectionImage: ImageView
    private lateinit var container: LinearLayout
    private lateinit var subsRoot: RelativeLayout
    private lateinit var subsTitle: TextView
    private lateinit var assMatYearLayout: RelativeLayout
    private lateinit var mamYearLayout: RelativeLayout
    private lateinit var advantageViewPager: ViewPager
    private lateinit var pageIndicatorView: PageIndicatorView
    private lateinit var currentSubsText: TextView
    private lateinit var currentSubsInfo: TextView
    private lateinit var backButton: ImageView
    private lateinit var cgvButton: TextView
    /**
     * Null until the first updateSelectedPlanUi call that finds details; replaced by a new adapter
     * on each such call.
     */
    private var subsPagerAdapter: AdvantagePagerAdapter? = null
    /**
     * Empty until querySkuDetails gets a non-empty list, so every lookup by SKU returns null
     * before then.
     */
    private var skuDetailsList: List<SkuDetails> = ArrayList()
    /**
     * The details the subscribe button will buy. Both buildPriceLabel and updateSelectedPlanUi
     * overwrite it, so it only matches selectedPlan after updateSelectedPlanUi has run last.
     */
    private var selectedSkuDetails: SkuDetails? = null
    private lateinit var billingClient: BillingClient
    /**
     * Set on the subscribe tap, cleared right after launchBillingFlow returns, set again while an
     * acknowledged purchase goes to the view model, and cleared on the cancel or error path or by
     * the purchaseResult observer. While true, onBackPressed refuses to leave.
     */
    private var purchasing = false

    private lateinit var viewModel: SubscriptionViewModel

    /**
     * Filled by AndroidInjection.inject in onCreate, which must run before the ViewModelProvider
     * reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Ties each product SKU to the string array of advantages shown in the pager; audience is 1
     * for the nanny plans and 2 for the MAM plans, periodicity 0 for monthly and 1 for annual.
     */
    enum class Plan(
        val sku: String,
        @ArrayRes val advantageListId: Int,
        val audience: Int,
        val periodicity: Int
    ) {
        /**
         * Each sku string must equal one listed in querySkuDetails, since plans find their details
         * by equality on sku.
         */
        NOUNOU_MONTH(
            sku = "base_nanny_month",
            advantageListId = R.array.subs_advantage_nany_month,
            audience = 1,
            periodicity = 0
        ),

        NOUNOU_YEAR(
            sku = "base_nanny_annual",
            advantageListId = R.array.subs_advantage_nany_year,
            audience = 1,
            periodicity = 1
        ),

        MAM_MONTH(
            sku = "base_mam_month",
            advantageListId = R.array.subs_advantage_mam_month,
            audience = 2,
            periodicity = 0
        ),

        MAM_YEAR(
            sku = "base_mam_annual",
            advantageListId = R.array.subs_advantage_mam_year,
            audience = 2,
            periodicity = 1
        )
    }

    /**
     * Already NOUNOU_YEAR at start, which is why onCreate must pass isForced to selectNounouYear;
     * the same-plan guard would otherwise skip the first UI setup.
     */
    private var selectedPlan = Plan.NOUNOU_YEAR

    /**
     * Only an OK result with a non-null list leads on, and only purchases in the PURCHASED state
     * that are not yet acknowledged are passed on; pending or already acknowledged ones are
     * skipped here. Every other response code, user cancel included, stops the loader and clears
     * purchasing so the user can retry or go back.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            if (subscribeButton.isLoading()) {
                subscribeButton.stopLoading()
            }
            purchasing = false
        } else {
            if (subscribeButton.isLoading()) {
                subscribeButton.stopLoading()
            }
            purchasing = false
        }
    }

    /**
     * The acknowledgement callback runs later, so selectedPlan is read when it returns, not when
     * the purchase was made. Whatever response code comes back, purchasing is set and the purchase
     * goes to viewModel.purchaseSubscription, whose outcome arrives through purchaseResult.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
            if (it.responseCode == BillingResponseCode.OK) {
                purchasing = true
                viewModel.purchaseSubscription(selectedPlan, purchase)
            } else {
                purchasing = true
                viewModel.purchaseSubscription(selectedPlan, purchase)
            }
        }
    }

    /**
     * The four select methods share one pattern: deselect every toggle but the chosen plan's,
     * store the plan, swap the icon and background colour, then refresh the label, title and
     * advantages. Calling one for the plan already selected does nothing.
     */
    private fun selectMamMonth() {
        val selectedSubs = Plan.MAM_MONTH
        if (selectedPlan != selectedSubs) {
            assMatMonthButton.isSelected = false
            assMatYearButton.isSelected = false
            mamMonthButton.isSelected = true
            mamYearButton.isSelected = false
            // The month plans have no own layout, so both year layouts are deselected here.
            mamYearLayout.isSelected = false
            assMatYearLayout.isSelected = false
            selectedPlan = selectedSubs
            selectionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_school))
            // The transition must begin before the background changes so that Recolor animates
            // from the old colour to the new one.
            TransitionManager.beginDelayedTransition(subsRoot, Recolor())
            container.background = ColorDrawable(ContextCompat.getColor(this, R.color.subs_mam_color))
            updateSelectedPlanUi()
        }
    }

    /**
     * Highlights both the MAM year button and its surrounding layout, with the MAM colour and the
     * school icon.
     */
    private fun selectMamYear() {
        val selectedSubs = Plan.MAM_YEAR
        if (selectedPlan != selectedSubs) {
            assMatMonthButton.isSelected = false
            assMatYearButton.isSelected = false
            mamMonthButton.isSelected = false
            mamYearButton.isSelected = true
            mamYearLayout.isSelected = true
            assMatYearLayout.isSelected = false
            selectedPlan = selectedSubs
            selectionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_school))
            TransitionManager.beginDelayedTransition(subsRoot, Recolor())
            container.background = ColorDrawable(ContextCompat.getColor(this, R.color.subs_mam_color))
            updateSelectedPlanUi()
        }
    }

    private fun selectNounouMonth() {
        val selectedSubs = Plan.NOUNOU_MONTH
        if (selectedPlan != selectedSubs) {
            assMatMonthButton.isSelected = true
            assMatYearButton.isSelected = false
            assMatYearLayout.isSelected = false
            mamMonthButton.isSelected = false
            mamYearButton.isSelected = false
            mamYearLayout.isSelected = false
            selectedPlan = selectedSubs
            // Both nanny plans use the nurse icon and the primary colour, unlike the MAM plans.
            selectionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_nurse))
            TransitionManager.beginDelayedTransition(subsRoot, Recolor())
            container.background = ColorDrawable(ContextCompat.getColor(this, R.color.primary_color))
            updateSelectedPlanUi()
        }
    }

    /**
     * isForced bypasses the same-plan guard; onCreate needs it because selectedPlan already equals
     * NOUNOU_YEAR, so otherwise no toggle would be selected and no colour applied.
     */
    private fun selectNounouYear(isForced: Boolean = false) {
        val selectedSubs = Plan.NOUNOU_YEAR
        if (selectedPlan != selectedSubs || isForced) {
            assMatMonthButton.isSelected = false
            assMatYearButton.isSelected = true
            assMatYearLayout.isSelected = true
            mamMonthButton.isSelected = false
            mamYearButton.isSelected = false
            mamYearLayout.isSelected = false
            selectedPlan = selectedSubs
            selectionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_nurse))
            TransitionManager.beginDelayedTransition(subsRoot, Recolor())
            container.background = ColorDrawable(ContextCompat.getColor(this, R.color.primary_color))
            updateSelectedPlanUi()
        }
    }

    /**
     * Formats "price / period": a SKU priced "49,99 €" with period P1Y gives "49,99 € / " plus the
     * year string. Any other period, P1M included, gets the month string. As a side effect it
     * overwrites selectedSkuDetails with this plan's details or null.
     */
    private fun buildPriceLabel(plan: Plan): String {
        selectedSkuDetails = skuDetailsList.firstOrNull { it.sku == plan.sku }
        return if (selectedSkuDetails != null) {
            val price = selectedSkuDetails!!.price
            val period =
                if (selectedSkuDetails!!.subscriptionPeriod == "P1Y") getString(R.string.year) else getString(
                    R.string.subs_month
                )
            "$price / $period"
        } else {
            // Used when the store did not return this plan's SKU.
            getString(R.string.not_available);
        }
    }

    /**
     * launchBillingFlow only opens the store's purchase screen; the purchase itself is reported
     * later to onPurchasesUpdated.
     */
    private fun launchBillingFlow(selectedSkuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(selectedSkuDetails)
            .build();

        val result = billingClient.launchBillingFlow(this, flowParams);

        // Cleared right after launch, so back navigation works again while the store screen is
        // open; acknowledgePurchase sets it back to true.
        purchasing = false
        // When the launch itself fails, the loader stops and the no-packages dialog is shown.
        if (result.responseCode != BillingResponseCode.OK) {
            subscribeButton.stopLoading()
            showNoPackagesDialog()
        }
    }

    /**
     * Asks for subscription details of all four SKUs; the answer may hold fewer, and any plan left
     * out gets the not-available label.
     */
    private fun querySkuDetails() {
        val skuList = ArrayList<String>().apply {
            add("base_nanny_month")
            add("base_nanny_annual")
            add("base_mam_month")
            add("base_mam_annual")
        }

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)

        // Labels are built first and updateSelectedPlanUi runs last, because each buildPriceLabel
        // call overwrites selectedSkuDetails and the last call resets it to the selected plan.
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                this.skuDetailsList = skuDetailsList
                mamMonthButton.text = buildPriceLabel(Plan.MAM_MONTH)
                mamYearButton.text = buildPriceLabel(Plan.MAM_YEAR)
                assMatMonthButton.text = buildPriceLabel(Plan.NOUNOU_MONTH)
                assMatYearButton.text = buildPriceLabel(Plan.NOUNOU_YEAR)
                updateSelectedPlanUi()
            } else {
                // A null or empty list, whatever billingResult says, leaves skuDetailsList empty
                // and shows the dialog.
                showNoPackagesDialog()
            }
        }
    }

    /**
     * Does nothing until details for the selected plan exist, so before the query returns the
     * button label, title and pager keep their current content.
     */
    private fun updateSelectedPlanUi() {
        selectedSkuDetails = skuDetailsList.firstOrNull { it.sku == selectedPlan.sku }
        if (selectedSkuDetails != null) {
            val price = selectedSkuDetails!!.price
            val period =
                if (selectedSkuDetails!!.subscriptionPeriod == "P1Y") getString(R.string.year) else getString(
                    R.string.subs_month
                )
            // With price "4,99 €" and period P1M, the subscription string is formatted with "4,99
            // € / " followed by the month string.
            subscribeButton.setLabel(getString(R.string.subscribtion, "$price / $period"))
            subsTitle.text = selectedSkuDetails!!.title
            val advantageList = resources.getStringArray(selectedPlan.advantageListId).toList()
            // A new adapter is made on each call instead of reusing the previous one, then given
            // the plan's advantage strings.
            subsPagerAdapter =
                AdvantagePagerAdapter(supportFragmentManager)
            advantageViewPager.adapter = subsPagerAdapter
            subsPagerAdapter?.setAdvantages(advantageList)
        }
    }

    /**
     * Not cancelable, so the user must press the positive button, which only dismisses it.
     */
    private fun showNoPackagesDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.subs_package_list_empty_title)
            setMessage(R.string.subs_package_list_empty_message)
            setPositiveButton(android.R.string.yes, null)
            setCancelable(false)
        }.show()
    }

    private fun showPurchaseInProgressDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.subs_in_progress_title)
            setMessage(R.string.subs_in_progress_message)
            setPositiveButton(android.R.string.yes, null)
            setCancelable(false)
        }.show()
    }

    /**
     * While purchasing is true the screen stays and explains that a purchase is running; otherwise
     * it closes with a slide-down, the reverse of the slide-up used in onCreate.
     */
    override fun onBackPressed() {
        if (!purchasing) {
            super.onBackPressed()
            overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
        } else {
            showPurchaseInProgressDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the ViewModelProvider call that reads
        // viewModelFactory.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        viewModel = ViewModelProvider(this, viewModelFactory)[SubscriptionViewModel::class.java]
        // Every findViewById call below depends on this layout.
        setContentView(R.layout.activity__subscription_nanny)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        // The listener is this activity, so all purchase updates land in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // All lateinit views must be bound before selectNounouYear below, which touches them.
        subscribeButton = findViewById(R.id.take_sb)
        assMatMonthButton = findViewById(R.id.action_ass_mat_month)
        assMatYearButton = findViewById(R.id.action_ass_mat_year)
        mamMonthButton = findViewById(R.id.action_mam_month)
        mamYearButton = findViewById(R.id.action_mam_year)
        selectionImage = findViewById(R.id.selection_image)
        container = findViewById(R.id.container)
        subsRoot = findViewById(R.id.subs_root)
        subsTitle = findViewById(R.id.subs_title)
        assMatYearLayout = findViewById(R.id.action_ass_mat_year_layout)
        mamYearLayout = findViewById(R.id.action_mam_year_layout)
        advantageViewPager = findViewById(R.id.advantage_view_pager)
        pageIndicatorView = findViewById(R.id.page_indicator_view)
        currentSubsText = findViewById(R.id.current_subs_text)
        currentSubsInfo = findViewById(R.id.current_subs_renew_text)
        pageIndicatorView.setAnimationType(AnimationType.WORM)
        backButton = findViewById(R.id.back_button)
        cgvButton = findViewById(R.id.cgv)

        backButton.setOnClickListener {
            onBackPressed()
        }

        // Force the initial selection so the UI is set up even though the plan is already the default
        selectNounouYear(true)

        // Buys whatever selectedSkuDetails holds; before details load it is null and the dialog
        // appears instead of a purchase.
        subscribeButton.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                if (selectedSkuDetails != null) {
                    subscribeButton.startLoading()
                    purchasing = true
                    launchBillingFlow(selectedSkuDetails!!)
                } else {
                    showNoPackagesDialog()
                }

            }
        })

        // Opens the legal mentions screen with the CGV mention type.
        cgvButton.setOnClickListener {
            Intent(
                this,
                LegaleMentionsActivity::class.java
            ).apply {
                putExtra(
                    LegaleMentionsActivity.EXTRA_MENTION_TYPE_KEY,
                    LegaleMentionsActivity.MENTION_TYPE.CGV
                )
            }.also {
                startActivity(it)
            }
        }

        // For the annual plans the click is taken on the whole layout for the nanny plan but on
        // the button alone for the MAM plan.
        assMatMonthButton.setOnClickListener { selectNounouMonth() }
        assMatYearLayout.setOnClickListener { selectNounouYear() }
        mamMonthButton.setOnClickListener { selectMamMonth() }
        mamYearButton.setOnClickListener { selectMamYear() }

        // SKU details are queried only when setup reports OK; any other setup result leaves the
        // price labels as the layout set them.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {}

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK)
                    querySkuDetails()
            }
        })

        // Both a true and a false result stop the loader, clear purchasing, open
        // SubscriptionSucessActivity and finish this screen.
        viewModel.purchaseResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(o: Boolean) {
                handlePurchaseResult(o)
            }

            private fun handlePurchaseResult(isSucess: Boolean) {
                if (isSucess) {
                    if (subscribeButton.isLoading()) {
                        subscribeButton.stopLoading()
                    }
                    purchasing = false
                    startActivity(
                        Intent(
                            this@SubscriptionActivityNanny,
                            SubscriptionSucessActivity::class.java
                        )
                    )
                    finish()
                } else {
                    if (subscribeButton.isLoading()) {
                        subscribeButton.stopLoading()
                    }
                    purchasing = false
                    startActivity(
                        Intent(
                            this@SubscriptionActivityNanny,
                            SubscriptionSucessActivity::class.java
                        )
                    )
                    finish()
                }
            }
        })

        // SubscriptionManager is referenced directly, with no instance created; the header below
        // is filled once at creation and not refreshed after a purchase.
        val subsManager =
            SubscriptionManager

        // With a valid status, a check-off state asks the user to pick a plan; otherwise the
        // current periodicity and, when known, the renewal date are shown.
        if (subsManager.hasValidStatus()) {
            if (subsManager.isCheckOff()) {
                currentSubsText.visibility = View.VISIBLE
                currentSubsText.setText(R.string.select_subs)
                currentSubsInfo.visibility = View.GONE
            } else {
                currentSubsText.visibility = View.VISIBLE
                val periodicity = if (subsManager.isMonthly()) getString(R.string.subs_monthly) else getString(R.string.subs_annual)
                currentSubsText.text = getString(R.string.actuellement_vous_disposez_d_un_abonnement, periodicity)
                val remainingDays = subsManager.anniversaryDateString
                // currentSubsInfo only becomes visible when the date exists; otherwise it keeps
                // its layout visibility.
                if (remainingDays != null) {
                    currentSubsInfo.visibility = View.VISIBLE
                    currentSubsInfo.text =
                        getString(R.string.renew_date, remainingDays)
                }
            }
        } else {
            // Without a valid status the states are tried in the order unset, error, ended,
            // expired; a status matching none leaves both texts as the layout defines them.
            if (subsManager.isUnset())  {
                currentSubsText.visibility = View.VISIBLE
                currentSubsText.setText(R.string.select_subs)
                currentSubsInfo.visibility = View.GONE
            } else if (subsManager.hasError()) {
                currentSubsText.visibility = View.VISIBLE
                val periodicity = if (subsManager.isMonthly()) getString(R.string.subs_monthly) else getString(R.string.subs_annual)
                currentSubsText.text = getString(R.string.actuellement_vous_disposez_d_un_abonnement, periodicity)
                currentSubsInfo.visibility = View.VISIBLE
                // The message and link depend on the platform string: ANDROID opens playStoreUrl,
                // STRIPE opens websiteUrl, IOS shows text only, and any other value keeps
                // currentSubsInfo visible with its layout text.
                if (subsManager.getPlatform() == "ANDROID") {
                    currentSubsInfo.text = getString(R.string.subs_issue_dialog_message_android)
                    currentSubsInfo.setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SubscriptionManager.playStoreUrl))
                        startActivity(intent)
                    }
                } else if (subsManager.getPlatform() == "STRIPE") {
                    currentSubsInfo.text = getString(R.string.subs_issue_dialog_message_stripe)
                    currentSubsInfo.setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SubscriptionManager.websiteUrl))
                        startActivity(intent)
                    }
                } else if (subsManager.getPlatform() == "IOS") {
                    currentSubsInfo.text = getString(R.string.subs_issue_dialog_message_ios)
                }
            } else if (subsManager.isEnded()) {
                currentSubsText.visibility = View.VISIBLE
                currentSubsInfo.visibility = View.VISIBLE
                currentSubsText.text = getString(R.string.subs_ended)
                // Ended and expired both read getEndDate and format it with toSimpleDateAsString;
                // a null date leaves only the status line filled.
                val endDate = subsManager.getEndDate()
                if (endDate != null) {
                    currentSubsInfo.visibility = View.VISIBLE
                    currentSubsInfo.text =
                        getString(R.string.subs_ended_date, endDate.toSimpleDateAsString())
                }
            } else if (subsManager.isExpired()) {
                currentSubsText.visibility = View.VISIBLE
                currentSubsInfo.visibility = View.VISIBLE
                currentSubsText.text = getString(R.string.subs_expired)
                val expiredDate = subsManager.getEndDate()
                if (expiredDate != null) {
                    currentSubsInfo.visibility = View.VISIBLE
                    currentSubsInfo.text =
                        getString(R.string.subs_expired_date, expiredDate.toSimpleDateAsString())
                }
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection opened in onCreate.
        billingClient.endConnection()
    }

    /**
     * The toolbar home arrow goes through onBackPressed so the purchasing check applies; the
     * superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
