/*
 * Starts each app screen with an explicit Intent built from the given Context, attaching arguments
 * as extras under key constants defined by the target activity classes. Every method works the
 * same way and keeps no state: it builds the Intent, optionally replaces its flags, adds extras,
 * then calls startActivity once. The methods that call setFlags give the screen
 * FLAG_ACTIVITY_SINGLE_TOP combined with FLAG_ACTIVITY_CLEAR_TASK, and the rest keep the default
 * flags. Keys come from the activity classes rather than literals, so a sender always uses the key
 * the receiver reads.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.ui.screen.alert.AlertActivity
import com.dalrelio.boonounou.ui.screen.billing.ChildBillingActivity
import com.dalrelio.boonounou.ui.screen.child.ChildActivity
import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity
import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity
import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity
import com.dalrelio.boonounou.ui.screen.groupedevent.GroupedEventActivity
import com.dalrelio.boonounou.ui.screen.groupedmessage.GroupedMessageActivity
import com.dalrelio.boonounou.ui.screen.home.MainActivity
import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity
import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity
import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity
import com.dalrelio.boonounou.ui.screen.profil.ProfilActivity
import com.dalrelio.boonounou.ui.screen.resume.ResumeActivity
import com.dalrelio.boonounou.ui.screen.search.SearchActivity
import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityMam
import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityNanny
import com.dalrelio.boonounou.ui.screen.wizard.WizardActivity

/**
 * Being a Kotlin object with no fields, one instance exists per process and its methods can be
 * called from anywhere without setup.
 */
object ActivityNavigator {
    /** Callers reach the navigator as ActivityNavigator.instance too. */
    val instance: ActivityNavigator get() = this

    /**
     * No extras are added; openEditChild opens the same activity and differs only by the
     * modification flag and the child it attaches.
     */
    fun openCreateChild(context: Context) {
        context.startActivity(
            Intent(context, CreateChildActivity::class.java)
        )
    }

    /**
     * The modification flag is always true here, which is what separates this from
     * openCreateChild; the Child goes through the Parcelable or Serializable putExtra overload, so
     * Child must implement one of them.
     */
    fun openEditChild(context: Context, child: Child) {
        context.startActivity(
            Intent(context, CreateChildActivity::class.java)
                .putExtra(CreateChildActivity.getModificationKey(), true)
                .putExtra(CreateChildActivity.getChildKey(), child)
        )
    }

    /**
     * putParcelableArrayListExtra needs an ArrayList of Parcelable, which is why the parameter is
     * ArrayList and not List; openGroupedEvent sends the same kind of list to a different screen.
     */
    fun openGroupedMessage(context: Context, presentChildList: ArrayList<ArrivedChildItem>) {
        context.startActivity(
            Intent(context, GroupedMessageActivity::class.java)
                .putParcelableArrayListExtra(GroupedMessageActivity.CHILD_LIST_KEY, presentChildList)
        )
    }

    /**
     * setFlags replaces any flags already on the Intent instead of adding to them, so the
     * SINGLE_TOP and CLEAR_TASK pair is the full flag set.
     */
    fun openAlert(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, AlertActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(AlertActivity.KEY_FOR_CHILD_IDENTIFIER, childIdentifier)
        )
    }

    fun openConnect(context: Context) {
        context.startActivity(
            Intent(context, ConnectActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /**
     * All nine values are forwarded unchanged under separate keys, with no range checks, so the
     * billing screen receives day and night totals already split into count, hours and minutes.
     * The Int parameters are positional and share a type, so swapping two, such as year and month,
     * still compiles.
     */
    fun openChildBilling(
        context: Context,
        childIdentifier: String,
        year: Int,
        month: Int,
        daysCount: Int,
        daysHours: Int,
        daysMinutes: Int,
        nightCount: Int,
        nightHours: Int,
        nightMinutes: Int
    ) {
        context.startActivity(
            Intent(context, ChildBillingActivity::class.java)
                .putExtra(ChildBillingActivity.childIdentifierKey, childIdentifier)
                .putExtra(ChildBillingActivity.yearKey, year)
                .putExtra(ChildBillingActivity.monthKey, month)
                .putExtra(ChildBillingActivity.daysCountKey, daysCount)
                .putExtra(ChildBillingActivity.daysHoursKey, daysHours)
                .putExtra(ChildBillingActivity.daysMinutesKey, daysMinutes)
                .putExtra(ChildBillingActivity.nightCountKey, nightCount)
                .putExtra(ChildBillingActivity.nightHoursKey, nightHours)
                .putExtra(ChildBillingActivity.nightMinutesKey, nightMinutes)
        )
    }

    /**
     * Sends only the identifier, unlike openChildArriveNight and openChildAttenduOtherDay, which
     * also attach a ChildState under CHILD_STATE_EXTRA; here that extra is absent.
     */
    fun openChild(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, ChildActivity::class.java)
                .putExtra(ChildActivity.CHILD_IDENTIFIER_EXTRA, childIdentifier)
        )
    }

    /**
     * ChildState is an enum, so putExtra takes the Serializable overload for it.
     */
    fun openChildArriveNight(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(
                context,
                ChildActivity::class.java
            )
                .putExtra(ChildActivity.CHILD_IDENTIFIER_EXTRA, childIdentifier)
                .putExtra(ChildActivity.CHILD_STATE_EXTRA, ChildState.ARRIVE_NIGHT)
        )
    }

    fun openChildAttenduOtherDay(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(
                context,
                ChildActivity::class.java
            )
                .putExtra(ChildActivity.CHILD_IDENTIFIER_EXTRA, childIdentifier)
                .putExtra(ChildActivity.CHILD_STATE_EXTRA, ChildState.ATTENDU_OTHER_DAY)
        )
    }

    fun openDayNote(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, DayNoteActivity::class.java)
                .putExtra(DayNoteActivity.childIdentifierKey, childIdentifier)
        )
    }

    fun openGroupedEvent(context: Context, presentChildList: ArrayList<ArrivedChildItem>) {
        context.startActivity(
            Intent(context, GroupedEventActivity::class.java)
                .putParcelableArrayListExtra(GroupedEventActivity.CHILD_LIST_KEY, presentChildList)
        )
    }

    /**
     * Month comes before year here, the reverse of openChildBilling, and neither Int is checked.
     */
    fun openPresenceIssueManagement(
        context: Context,
        month: Int,
        year: Int,
        childId: String,
        isNight: Boolean
    ) {
        context.startActivity(
            Intent(context, PresenceIssueManagementActivity::class.java)
                .putExtra(PresenceIssueManagementActivity.MONTH_KEY, month)
                .putExtra(PresenceIssueManagementActivity.YEAR_KEY, year)
                .putExtra(PresenceIssueManagementActivity.CHILD_ID_KEY, childId)
                .putExtra(PresenceIssueManagementActivity.IS_NIGHT_KEY, isNight)
        )
    }

    /**
     * Same flag pair as openConnect and openWizard, with no extras.
     */
    fun openMain(context: Context) {
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun openPresence(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, PresenceActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(PresenceActivity.KEY_CHILD_IDENTIFIER, childIdentifier)
        )
    }

    /**
     * Identical to openPresence except that KEY_NIGHT is set to true; openPresence never sets that
     * key, so the screen only receives it from this method.
     */
    fun openPresenceWithFlag(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, PresenceActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(PresenceActivity.KEY_CHILD_IDENTIFIER, childIdentifier)
                .putExtra(PresenceActivity.KEY_NIGHT, true)
        )
    }

    /**
     * Unlike openResume and openSearch, this method and openSpecialPresence replace the Intent
     * flags before adding the identifier.
     */
    fun openProfil(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, ProfilActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(ProfilActivity.CHILD_IDENTIFIER_KEY, childIdentifier)
        )
    }

    fun openResume(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, ResumeActivity::class.java)
                .putExtra(ResumeActivity.KEY_FOR_CHILD_IDENTIFIER, childIdentifier)
        )
    }

    fun openSearch(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, SearchActivity::class.java)
                .putExtra(SearchActivity.childIdentifierKey, childIdentifier)
        )
    }

    fun openSpecialPresence(context: Context, childIdentifier: String) {
        context.startActivity(
            Intent(context, SpecialPresenceActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(SpecialPresenceActivity.KEY_CHILD_IDENTIFIER, childIdentifier)
        )
    }

    /**
     * Each subscription screen has its own activity class; callers choose between this and
     * openSubscriptionNanny, and neither passes extras.
     */
    fun openSubscriptionMam(context: Context) {
        context.startActivity(
            Intent(context, SubscriptionActivityMam::class.java)
        )
    }

    fun openSubscriptionNanny(context: Context) {
        context.startActivity(
            Intent(context, SubscriptionActivityNanny::class.java)
        )
    }

    fun openWizard(context: Context) {
        context.startActivity(
            Intent(context, WizardActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
