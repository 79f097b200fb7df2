/*
 * Shows the connected user's children as a list that a presenter fills in. Each start, resume or
 * refresh calls presenter.showLoading, and the presenter answers through one of four callbacks:
 * onClear shows the server error, onRefresh shows the empty state, onLoad shows the network error,
 * and setEvents shows the list. For a user whose isMam is 1 and who has assistants, a spinner
 * filters the list by the id of each child's childMinder, and the choice can be saved to
 * preferences. A tap on a child opens a screen chosen by its ChildState. A transmission tap opens
 * a bottom sheet that reports back through onResult and setEditable. The lateinit views are bound
 * in onViewCreated, so no callback may reach them before that.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog

import dagger.android.support.AndroidSupportInjection

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.MamAssmat
import javax.inject.Inject

/**
 * The list screen is also the callback target for the adapter (child taps), the presenter (screen
 * states) and the transmission sheet (missing presence results).
 */
class ChildListFragment : BasePermissionFragment(), TimelineListCallback, ChildListener, MissingPresenceCallback {

    @Inject
    lateinit var presenter: ChildListPresenter

    @Inject
    lateinit var notificationFactory: NotificationFactory

    @Inject
    lateinit var clickListenerFactory: ClickListenerFactory

    @Inject
    lateinit var booNounouPreferences: BooNounouPreferences

    /**
     * Gets the same child selection as BooNounouApplication whenever a child is tapped.
     */
    @Inject
    lateinit var currentSessionCacheRepository: ChildSelector

    /**
     * The second item of the options menu. It stays null until onCreateOptionsMenu runs.
     */
    private var optionsMenuItem: MenuItem? = null

    private var childAdapter: ChildListAdapter? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var noChildLayout: RelativeLayout

    private lateinit var childRecycleView: RecyclerView

    private lateinit var addChildImage: ImageView

    private lateinit var loadingAnimation: LottieAnimationView

    private lateinit var serverErrorLayout: LinearLayout

    private lateinit var serverErrorAnimation: LottieAnimationView

    private lateinit var networkErrorLayout: LinearLayout

    private lateinit var networkErrorAnimation: LottieAnimationView

    private lateinit var networkRefresh: Button

    private lateinit var serverRefresh: Button

    private lateinit var addChildFab: FloatingActionButton

    private lateinit var noNannyChildText: TextView

    private lateinit var mamLayout: RelativeLayout

    private lateinit var nannySpinner: Spinner

    private lateinit var saveNannyPrefs: TextView

    /**
     * The sheet shown last. setEditable either dismisses it or shows its missing button again.
     */
    private var transmissionSheet: TransmissionFragment? = null

    /**
     * The assistant picked in the spinner, or null for no filter. It outlives a reload, so
     * setEvents can apply the same filter again to fresh data.
     */
    private var selectedAssmat: MamAssmat? = null

    /**
     * The assistant id stored in preferences, or empty. setEvents uses it only when selectedAssmat
     * is null.
     */
    private var savedNannyId: String = ""

    /**
     * The full list from the last setEvents. The filters read from it and never change it.
     */
    var allChildViewModels: List<ChildViewModel> = ArrayList()

    /**
     * The list given to the adapter: either allChildViewModels itself or the part of it that
     * matches one assistant.
     */
    var visibleChildViewModels: List<ChildViewModel> = ArrayList()

    /**
     * The spinner's entries. Index 0 is the no-filter placeholder, so spinner positions and list
     * indices line up.
     */
    var mamAssmats: List<MamAssmat> = ArrayList()

    private var pendingValues: HashMap<*, *>? = null

    /**
     * Position 0 is the placeholder entry built in setEvents. Picking it drops the in-memory
     * filter and savedNannyId, but leaves the preference value alone until the save button is
     * pressed.
     */
    private val nannySpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (position > 0) {
                selectedAssmat = mamAssmats[position]
                filterChildrenByNanny(mamAssmats[position])
                // The adapter may be missing if a selection arrives before setEvents has created
                // it.
                if (childAdapter == null) {
                    childAdapter = ChildListAdapter(context!!, this@ChildListFragment)
                    childRecycleView.adapter = childAdapter
                    childAdapter?.setChildren(visibleChildViewModels)
                } else {
                    childAdapter?.setChildren(visibleChildViewModels)
                }
            } else {
                selectedAssmat = null
                savedNannyId = ""
                visibleChildViewModels = allChildViewModels
                childAdapter?.setChildren(visibleChildViewModels)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * The custom dialog view's button has no link to the dialog, so this listener keeps a
     * reference to the dialog in order to dismiss it.
     */
    private class DismissOnClickListener(private val dialog: MaterialDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Takes the item by index, so this depends on the item order in the menu resource. If
     * setMenuItemVisible is called before this runs, it has no effect.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.child_management__menu, menu)
        optionsMenuItem = menu.getItem(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //-- inflate view --//
        val root = inflater.inflate(R.layout.fragment_child_management, container, false)
        //-- add options menu --//
        setHasOptionsMenu(true)
        //-- get swipe refresh layout --//
        swipeRefreshLayout = root.findViewById(R.id.childManagementSwipeToRefresh)
        // Read each time the view is created, so a value saved earlier becomes the starting
        // filter.
        savedNannyId = booNounouPreferences.mamNannyFilter
        return root
    }

    /**
     * Disposing here pairs with showLoading in onResume, so no callback reaches the views after they
     * are gone.
     */
    override fun onDestroyView() {
        // Dropping the adapter makes the next setEvents build a new one for the new RecyclerView,
        // instead of keeping one tied to the destroyed view.
        super.onDestroyView()
        childAdapter = null
        presenter.hideLoading()
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        presenter.showLoading()
    }

    /**
     * The loading animation stays visible until one of the presenter callbacks calls hideLoading.
     */
    override fun onStart() {
        super.onStart()
        loadingAnimation.visibility = VISIBLE
        loadingAnimation.playAnimation()
        presenter.showLoading()
    }

    override fun clearCache() {
        if (pendingValues != null) {
            pendingValues!!.clear()
        }
    }

    /**
     * Must run before anything touches the lateinit views, because reading an unset lateinit
     * property throws.
     */
    fun bindViews(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.childManagementSwipeToRefresh)
        noChildLayout = view.findViewById(R.id.noChildLayout)
        childRecycleView = view.findViewById(R.id.childRecycleView)
        addChildImage = view.findViewById(R.id.addChildImage)
        loadingAnimation = view.findViewById(R.id.childManagementLoading)
        serverErrorLayout = view.findViewById(R.id.serverErrorLayout)
        serverErrorAnimation = view.findViewById(R.id.childManagementServerErrorAnimation)
        networkErrorLayout = view.findViewById(R.id.networkErrorLayout)
        networkErrorAnimation = view.findViewById(R.id.childManagementNetworkErrorAnimation)
        networkRefresh = view.findViewById(R.id.networkRefresh)
        serverRefresh = view.findViewById(R.id.serverRefresh)
        addChildFab = view.findViewById(R.id.fab_add_child)
        noNannyChildText = view.findViewById(R.id.no_nanny_child)
        addChildFab.setOnClickListener { onAddChildClicked() }
        mamLayout = view.findViewById(R.id.mam_layout)
        nannySpinner = view.findViewById(R.id.nanny_spinner)
        saveNannyPrefs = view.findViewById(R.id.save_nanny_prefs)
        // Saves the current spinner choice as the default, or clears the default when no assistant
        // is picked. savedNannyId is updated as well, so the next setEvents matches what was
        // stored.
        saveNannyPrefs.setOnClickListener {
            if (selectedAssmat != null) {
                booNounouPreferences.mamNannyFilter = selectedAssmat!!.id
                savedNannyId = selectedAssmat!!.id
            } else {
                booNounouPreferences.mamNannyFilter = ""
                savedNannyId = ""
            }
            Toast.makeText(requireContext(), R.string.save_nanny_default_message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The rows do not change the list's own size, and nested scrolling is turned off so the
     * RecyclerView does not scroll separately inside its parent layout.
     */
    fun setupRecyclerView() {
        childRecycleView.setHasFixedSize(true)
        childRecycleView.isNestedScrollingEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //-- set title --//
        (requireActivity()).title = getString(R.string.child_management__title)
        //-- bind views --//
        bindViews(view)
        //-- set up recycle view --//
        setupRecyclerView()
        //-- set on click listener --//
        networkRefresh.setOnClickListener { showLoading() }
        // The retry buttons and the swipe gesture all go through showLoading, which hides both
        // error layouts before it asks the presenter again.
        serverRefresh.setOnClickListener { showLoading() }
        //-- set on swipe refresh listener --//
        swipeRefreshLayout = view.findViewById(R.id.childManagementSwipeToRefresh)
        swipeRefreshLayout.setOnRefreshListener { showLoading() }
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.primary_color),
                ContextCompat.getColor(requireContext(), R.color.accent_color),
                ContextCompat.getColor(requireContext(), R.color.primary_dark_color))

        // The flag is set right after the first showing, so this dialog appears only once for as
        // long as the preference keeps the flag.
        if (!booNounouPreferences.getmaintenaceAlreadyShow()) {
            showDalrelioMessageDialog()
            booNounouPreferences.setmaintenaceAlreadyShow(true)
        }
        //-- if sub has error --//
        checkSubscriptionIssue()
    }

    /**
     * Clears any error state on screen before a new request, so only the presenter's next callback
     * decides what is visible.
     */
    private fun showLoading() {
        loadingAnimation.visibility = VISIBLE
        loadingAnimation.playAnimation()
        hideNetworkError()
        hideServerError()
        presenter.showLoading()
    }

    fun hideLoading() {
        loadingAnimation.cancelAnimation()
        loadingAnimation.visibility = GONE
    }

    fun hideNetworkError() {
        networkErrorLayout.visibility = GONE
        networkErrorAnimation.cancelAnimation()
    }

    fun showNetworkError() {
        networkErrorLayout.visibility = VISIBLE
        networkErrorAnimation.playAnimation()
    }

    fun hideServerError() {
        serverErrorLayout.visibility = GONE
        serverErrorAnimation.cancelAnimation()
    }

    fun showServerError() {
        serverErrorLayout.visibility = VISIBLE
        serverErrorAnimation.playAnimation()
    }

    /**
     * Only resets the indicator when a swipe started it. Every presenter callback calls this
     * first.
     */
    fun hideSwipeRefresh() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    fun setMenuItemVisible(visible: Boolean) {
        if(optionsMenuItem != null)
            optionsMenuItem!!.isVisible = visible
    }

    /**
     * presenter.getSelectedIndex() is used as the child count. With a valid status, legacy plans and
     * plans needing attention always allow creation; otherwise 8 or more children shows the limit
     * dialog. Without a valid status, the count minus countActive() must stay below 2. For
     * example, 5 children with 4 active gives 1 and is allowed; 5 with 3 active gives 2 and is
     * refused.
     */
    fun onAddChildClicked() {
        // The subscription rules themselves are given in the comment above. Every allowed branch
        // opens the same creation screen.
        val childrenCount = presenter.getSelectedIndex()
        val subscriptionManager = SubscriptionManager
        if (subscriptionManager.hasValidStatus()) {
            if (subscriptionManager.isLegacyPlan()) {
                ActivityNavigator.openCreateChild(requireContext())
            } else if (subscriptionManager.needsAttention()) {
                ActivityNavigator.openCreateChild(requireContext())
            } else if (childrenCount < 8) {
                ActivityNavigator.openCreateChild(requireContext())
            } else {
                val maxDialogTitle = getString(R.string.max_child_title)
                showErrorDialog(maxDialogTitle, R.string.subs_user_max_child_message)
            }
        } else if (childrenCount - subscriptionManager.countActive() >= 2) {
            val maxDialogTitle = getString(R.string.max_child_title)
            showErrorDialog(maxDialogTitle, R.string.user_not_sub_maxchild)
        } else {
            ActivityNavigator.openCreateChild(requireContext())
        }
    }

    /**
     * Uses every child from the presenter, while grouped messages use only the selected children.
     * With an empty list, an undismissable snackbar is shown. Without a valid subscription status,
     * the premium dialog is shown. Otherwise the navigator gets a copy of the list as an
     * ArrayList.
     */
    fun sendGroupedEvents() {
        val children = presenter.getChildren()
        if (children.isNotEmpty()) {
            val subscriptionManager = SubscriptionManager
            if (subscriptionManager.hasValidStatus()) {
                ActivityNavigator.openGroupedEvent(requireContext(), ArrayList(children))
            } else {
                showPremiumDialog()
            }
        } else {
            notificationFactory.createActionSnackbar(requireView(), R.string.grouped_event_error,
                    Snackbar.LENGTH_INDEFINITE, InfoDismissability.INFO_UNDISMISSABLE,
                    clickListenerFactory.createSnackbarListener()).show()
        }
    }

    /**
     * Same gate as sendGroupedEvents, but it works on the presenter's selected children.
     */
    fun sendGroupedMessages() {
        val groupedChildren = presenter.getSelectedChildren()
        if (groupedChildren.isNotEmpty()) {
            val subscriptionManager = SubscriptionManager
            if (subscriptionManager.hasValidStatus()) {
                ActivityNavigator.openGroupedMessage(requireContext(), ArrayList(groupedChildren))
            } else {
                showPremiumDialog()
            }
        } else {
            notificationFactory.createActionSnackbar(requireView(), R.string.grouped_message_error,
                    Snackbar.LENGTH_INDEFINITE, InfoDismissability.INFO_UNDISMISSABLE,
                    clickListenerFactory.createSnackbarListener()).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action__add_child item starts grouped messages, not child creation. Both items still
        // fall through to the superclass result.
        when (item.itemId) {
            //----- add grouped messages -----//
            R.id.action__add_child -> sendGroupedMessages()
            //----- add grouped activities -----//
            R.id.action__grouped_activity -> sendGroupedEvents()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The server error state: the error layout is shown, and the list and the empty state are
     * hidden.
     */
    override fun onClear() {
        //-- hide swipe refresh --//
        hideSwipeRefresh()
        swipeRefreshLayout.isRefreshing
        //-- hide loading --//
        hideLoading()
        //-- hide network error --//
        hideNetworkError()
        //-- show server error --//
        showServerError()
        //-- hide no child layout --//
        noChildLayout.visibility = INVISIBLE
        //-- hide child recycler view --//
        childRecycleView.visibility = GONE
    }

    /**
     * The empty state: the no-child layout is shown and the menu item is hidden. The plus image
     * then applies the same subscription rules as the add button.
     */
    override fun onRefresh() {
        //-- hide swipe refresh --//
        hideSwipeRefresh()
        //-- hide loading --//
        hideLoading()
        //-- hide server error --//
        hideServerError()
        //-- hide network error --//
        hideNetworkError()
        //-- set no child layout visible --//
        noChildLayout.visibility = VISIBLE
        //-- hide child recycler view --//
        childRecycleView.visibility = GONE
        //-- hide menu item --//
        setMenuItemVisible(false)
        //-- add on plus icon click listener --//
        addChildImage.setOnClickListener { onAddChildClicked() }
    }

    /**
     * The network error state: only the network error layout remains visible.
     */
    override fun onLoad() {
        //-- hide swipe refresh --//
        hideSwipeRefresh()
        //-- show network error --//
        showNetworkError()
        //-- hide server error --//
        hideServerError()
        //-- hide loading --//
        hideLoading()
        //-- hide child recycler view --//
        childRecycleView.visibility = GONE
        //-- hide no child layout --//
        noChildLayout.visibility = INVISIBLE
    }

    /**
     * The dialog cannot be cancelled, so its single button is the only way to close it.
     */
    fun showErrorDialog(title: String, @StringRes messageId: Int) {
        AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.yes, null)
                .setCancelable(false)
                .show()
    }

    /**
     * The dialog cannot be cancelled, so the custom view's ok button, through
     * DismissOnClickListener, is the only way to close it.
     */
    fun showDalrelioMessageDialog() {
        //-- inflate dialog view --//
        val dialogView = layoutInflater.inflate(R.layout.dialog_dalrelio_message, null)
        //-- find views --//
        val okButton: Button = dialogView.findViewById(R.id.okButton)
        val dalrelioMessageTitle: TextView = dialogView.findViewById(R.id.dalrelioMessageTitle)
        val dalrelioMessage: TextView = dialogView.findViewById(R.id.dalrelioMessage)
        //-- set text --//
        dalrelioMessageTitle.text = getString(R.string.news)
        dalrelioMessage.text = getString(R.string.dalrelio_profil_general_message)
        //-- create dialog builder --//
        val builder = MaterialDialog.Builder(requireContext())
        builder.cancelable(false)
        builder.customView(dialogView, false)
        val dialog = builder.build()
        okButton.setOnClickListener(DismissOnClickListener(dialog))
        //-- show dialog --//
        dialog.show()
    }

    /**
     * Called with fresh data after each load. It keeps the full list, rebuilds the spinner when
     * needed, applies any filter and then shows the result.
     */
    override fun setEvents(childViewModelList: List<ChildViewModel>) {
        //-- hide swipe refresh --//
        hideSwipeRefresh()
        //-- show menu items --//
        setMenuItemVisible(true)
        //--  set local child cache --//
        allChildViewModels = childViewModelList
        //-- get current user --//
        val user = BooNounouApplication.getCurrentUser()
        //-- if current user is MAM --//
        if (user != null && user.isMam == 1 && !user.mamAssistants.isNullOrEmpty()) {
            // The filter row appears only for a user whose isMam is 1 and who has at least one
            // assistant. Everyone else sees all children.
            mamLayout.visibility = VISIBLE
            val mamAssistantArrayList = ArrayList<MamAssmat>()
            val noFil = getString(R.string.no_filter)
            // The placeholder has an empty id and the no_filter label. It sits at index 0 so that
            // position 0 means no filter.
            val noFilter = MamAssmat("", noFil, "", "", "")
            mamAssistantArrayList.add(noFilter)
            if (!user.mamAssistants.isNullOrEmpty()) {
                mamAssistantArrayList.addAll(ArrayList(user.mamAssistants!!))
            }
            val spinnerAdapter = NannyAdapter(requireContext(), android.R.layout.simple_spinner_item)
            nannySpinner.adapter = spinnerAdapter
            spinnerAdapter.setNannies(mamAssistantArrayList)
            mamAssmats = mamAssistantArrayList
            // Resets to the full list before any filter, so a filter left from earlier data is not
            // carried over.
            visibleChildViewModels = allChildViewModels
            //-- if a nanny is already selected --//
            if (selectedAssmat != null) {
                val index = mamAssistantArrayList.indexOfFirst{
                    it.id == selectedAssmat!!.id
                }
                if (index > -1) {
                    // The listener is cleared around setSelection, and the filter is applied
                    // directly on the next line instead of through the listener.
                    nannySpinner.onItemSelectedListener = null
                    nannySpinner.setSelection(index)
                    nannySpinner.onItemSelectedListener = nannySpinnerListener
                    filterChildrenByNanny(mamAssmats[index])
                }
            } else if (savedNannyId.isNotEmpty()) {
                // A saved id that matches no current assistant leaves selectedAssmat null, so all
                // children stay visible.
                selectedAssmat = mamAssistantArrayList.firstOrNull {
                    it.id == savedNannyId
                }
                if (selectedAssmat != null) {
                    val index = mamAssmats.indexOfFirst{
                        it.id == selectedAssmat!!.id
                    }
                    if (index > -1) {
                        nannySpinner.onItemSelectedListener = null
                        nannySpinner.setSelection(index)
                        nannySpinner.onItemSelectedListener = nannySpinnerListener
                        filterChildrenByNanny(mamAssmats[index])
                    }
                }
            } else {
                visibleChildViewModels = allChildViewModels
            }
            // The listener is attached only after the initial selection has been made.
            nannySpinner.onItemSelectedListener = nannySpinnerListener
        } else {
            visibleChildViewModels = allChildViewModels
            mamLayout.visibility = GONE
        }
        //-- hide no child label --//
        noChildLayout.visibility = GONE
        //-- display child card view --//
        childRecycleView.visibility = VISIBLE
        //-- initialize adapter and add to recycler view --//
        if (childAdapter == null) {
            // Created on the first data after the view is created. Later calls only swap the list.
            childAdapter = ChildListAdapter(requireContext(), this)
            childRecycleView.adapter = childAdapter
            //-- set children to adapter  --//
            childAdapter!!.setChildren(visibleChildViewModels)
        } else {
            //-- set children to adapter  --//
            childAdapter!!.setChildren(visibleChildViewModels)
        }
        //-- if child not compatible with current nanny --//
        if (visibleChildViewModels.isEmpty() && BooNounouApplication.getCurrentUser()!!.isMam == 1) {
            noNannyChildText.visibility = VISIBLE
            hideLoading()
            hideNetworkError()
            hideServerError()
        } else {
            noNannyChildText.visibility = INVISIBLE
            hideLoading()
            hideNetworkError()
            hideServerError()
        }
    }

    /**
     * The child is recorded as selected in both places before navigating, so the opened screen
     * sees it.
     */
    override fun onChildSelected(childIdentifier: String, position: Int) {
        BooNounouApplication.selectChildByIdentifier(childIdentifier)
        currentSessionCacheRepository.selectChildByIdentifier(childIdentifier)
        ActivityNavigator.openSearch(requireActivity(), childIdentifier)
    }

    /**
     * The state picks the screen. REPARTI and NOT_COMMING both open the resume. FREE, ABSCENT,
     * NIGHT_END and HOLIDAYS all open the special presence screen. Any other state records the
     * selection but opens nothing.
     */
    override fun onChildStateSelected(enumChildState: ChildState, childIdentifier: String, position: Int) {
        BooNounouApplication.selectChildByIdentifier(childIdentifier)
        currentSessionCacheRepository.selectChildByIdentifier(childIdentifier)
        if (enumChildState === ChildState.ARRIVE) {
            ActivityNavigator.openChild(requireContext(), childIdentifier)
        } else if (enumChildState === ChildState.ATTENDU) {
            ActivityNavigator.openPresence(requireContext(), childIdentifier)
        } else if (enumChildState === ChildState.REPARTI) {
            ActivityNavigator.openResume(requireContext(), childIdentifier)
        } else if (enumChildState === ChildState.FREE || enumChildState === ChildState.ABSCENT
                || enumChildState === ChildState.NIGHT_END || enumChildState === ChildState.HOLIDAYS) {
            ActivityNavigator.openSpecialPresence(requireContext(), childIdentifier)
        } else if (enumChildState === ChildState.NOT_COMMING) {
            ActivityNavigator.openResume(requireContext(), childIdentifier)
        } else if (enumChildState === ChildState.ATTENDU_OTHER_DAY) {
            ActivityNavigator.openChildAttenduOtherDay(requireContext(), childIdentifier)
        } else if (enumChildState === ChildState.ATTENDU_NIGHT) {
            ActivityNavigator.openPresenceWithFlag(requireContext(), childIdentifier)
        } else if(enumChildState === ChildState.ARRIVE_NIGHT) {
            ActivityNavigator.openChildArriveNight(requireContext(), childIdentifier)
        }
    }

    override fun onTransmissionRequested(childIdentifier: String, position: Int, enumChildState: ChildState) {
        // The pair holds the child's first name and its transmission. When the transmission is
        // null, no sheet is shown.
        val transmissionPair = presenter.getTransmission(position)
        val transmission = transmissionPair.second
        if (transmission != null) {
            val fragment = TransmissionFragment()
            val arguments = Bundle()
            arguments.putString(TransmissionFragment.messageKey, transmission.messageArrival)
            arguments.putString(TransmissionFragment.commentKey, transmission.comment)
            arguments.putString(TransmissionFragment.childFirstNameKey, transmissionPair.first)
            // Stays null when the transmission has no date.
            arguments.putString(TransmissionFragment.dateKey, transmission.date?.let { it.getTimeAsStringFromDate() })
            arguments.putBoolean(TransmissionFragment.childListFlagKey, true)
            // When isPresence is 2, the sheet also gets the child id and the missing-transmission
            // arguments. The missing action is hidden for a child in the NOT_COMMING state.
            if (transmission.isPresence == 2) {
                arguments.putString(TransmissionFragment.childIdKey, childIdentifier)
                arguments.putBoolean(TransmissionFragment.missingTransmissionKey, true)
                arguments.putInt(TransmissionFragment.lastNightKey, transmission.lastNight.toInt())
                arguments.putBoolean(TransmissionFragment.needDisplayMissingActionKey, enumChildState !== ChildState.NOT_COMMING)
            }
            arguments.putInt(TransmissionFragment.moodKey, transmission.mood)
            fragment.arguments = arguments
            transmissionSheet = fragment
            // Makes this fragment receive the sheet's onResult and setEditable calls.
            fragment.transmission = this
            fragment.show(parentFragmentManager, "TransmissionBottomSheetFragment")
        }
    }

    /**
     * Passes the sheet's values on to the presenter, with the integer value turned into text.
     */
    override fun onResult(childIdentifier: String, comment: String, value: Int, message: String) {
        presenter.showEventDialog(childIdentifier, comment, value.toString(), message)
    }

    /**
     * On success the sheet is dismissed. On failure the missing button is shown again so the user
     * can retry. Either way a toast reports the result.
     */
    override fun setEditable(success: Boolean) {
        if (success) {
            if (transmissionSheet != null) {
                transmissionSheet!!.dismiss()
            }
            Toast.makeText(requireContext(), getString(R.string.transmission_send_missing_success), Toast.LENGTH_LONG).show()
        } else {
            if (transmissionSheet != null) {
                transmissionSheet!!.showMissingButton()
            }
            Toast.makeText(requireContext(), getString(R.string.transmission_send_missing_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Children without a childMinder are always dropped. For example, with children assigned to A,
     * to B and to none, filtering on A leaves one child. An empty full list stays empty.
     */
    fun filterChildrenByNanny(mamAssmat: MamAssmat) {
        if (allChildViewModels.isNotEmpty()) {
            val allFilteredChildViewModels = allChildViewModels.filter { it.childMinder != null }
            visibleChildViewModels = allFilteredChildViewModels.filter {
                it.childMinder!!.id == mamAssmat.id
            }
        } else {
            visibleChildViewModels = allChildViewModels
        }
    }

    /**
     * Runs only when a subscription exists and reports an error, and only while parent app mode is
     * off. The mode is switched on before any dialog is built, so later calls show nothing while
     * it stays on. A platform value other than the three handled still switches the mode, but no
     * dialog appears.
     */
    fun checkSubscriptionIssue() {
        val instance = SubscriptionManager
        if (instance.subscription != null && instance.hasError()) {
            if (!BooNounouApplication.isParentAppMode()) {
                BooNounouApplication.setParentAppMode(true)
                // Android sends the user to playStoreUrl, while STRIPE and IOS both send the user
                // to websiteUrl. All three dialogs use the same title and button labels and cannot
                // be cancelled.
                if (instance.getPlatform().equals("ANDROID")) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.subs_issue_title)
                    builder.setMessage(R.string.subs_issue_dialog_message_android)
                    builder.setPositiveButton(R.string.go_to_playstore, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            val uri = Uri.parse(SubscriptionManager.playStoreUrl)
                            val goToPlayStoreIntent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(goToPlayStoreIntent)
                        }
                    })
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.setCancelable(false)
                    builder.show()
                } else if (instance.getPlatform().equals("STRIPE")) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.subs_issue_title)
                    builder.setMessage(R.string.subs_issue_dialog_message_stripe)
                    builder.setPositiveButton(R.string.go_to_playstore, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            val uri = Uri.parse(SubscriptionManager.websiteUrl)
                            val goToPlayStoreIntent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(goToPlayStoreIntent)
                        }
                    })
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.setCancelable(false)
                    builder.show()
                } else if (instance.getPlatform().equals("IOS")) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.subs_issue_title)
                    builder.setMessage(R.string.subs_issue_dialog_message_ios)
                    builder.setPositiveButton(R.string.go_to_playstore, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            val uri = Uri.parse(SubscriptionManager.websiteUrl)
                            val goToPlayStoreIntent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(goToPlayStoreIntent)
                        }
                    })
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.setCancelable(false)
                    builder.show()
                }
            }
        }
    }

    companion object {
        /**
         * Returns a fragment with no arguments. All of its state comes from injection and the
         * presenter.
         */
        fun newInstance(): ChildListFragment {
            return ChildListFragment()
        }
    }
}
