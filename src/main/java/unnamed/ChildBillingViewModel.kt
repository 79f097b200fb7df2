/*
 * Holds one child's bill for a chosen month and year and keeps it in sync with the server through
 * childrenRepository. Callers first set month and year with selectChildAndGetName; selectChild
 * then fetches the bill, and onBillingResponse decides whether it is a monthly or actual-cost bill
 * and loads the matching model. Each field edit changes that model, recomputes its total, rebuilds
 * a Billing from it and sends it, and the server's reply replaces billing and reloads the model.
 * RxJava work runs on the io scheduler with callbacks on the main thread, each subscription is
 * added to subscriptions, and results reach the screen through LiveData.
 */
package unnamed

import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import androidx.lifecycle.MutableLiveData

import android.content.Context
import android.os.Environment
import android.util.Base64
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.response.GetBillingForMonthAndYearResponse
import com.dalrelio.boonounou.data.model.Billing
import com.dalrelio.boonounou.data.model.BillingExtra
import com.dalrelio.boonounou.data.model.Child
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Currency
import java.util.Locale

/**
 * Every request started here is added to the inherited subscriptions container, so
 * clearSubscriptions can clear them together.
 */
open class ChildBillingViewModel(
    private val childrenRepository: ChildrenRepository
) : RxViewModel() {

    /**
     * In the shown code a failed create, whether an unsuccessful reply or a thrown error, is
     * reported as CREATE, and only status 409 with errorId 66 is reported as ALREADY_EXIST.
     */
    enum class BillingCreateStatus { CREATE, ALREADY_EXIST, UPDATE, DELETE }

    /**
     * Error handler for the initial fetch in selectChild: it drops the throwable, so a failed
     * fetch posts nothing to any LiveData and the screen keeps its previous state.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    // ── Event LiveData ─────────────────────────────────────────────────────────
    val monthlyModelLiveData   = SingleLiveEvent<Pair<Boolean, MonthlyBillingModel?>>()
    val actualCostModelLiveData = SingleLiveEvent<Pair<Boolean, ActualCostBillingModel?>>()

    /**
     * Set synchronously by selectChild, before its fetch starts, to whether a child is held.
     */
    val childFoundLiveData = SingleLiveEvent<Boolean>()
    /**
     * Pairs the edited field with whether saving it succeeded; a successful DELETE_EXTRA save is
     * not posted here, only its failure.
     */
    val updateResultLiveData               = SingleLiveEvent<Pair<BillingUpdateType, Boolean>>()
    val monthlyCreateResultLiveData        = SingleLiveEvent<BillingCreateStatus>()
    val actualCostCreateResultLiveData     = SingleLiveEvent<BillingCreateStatus>()
    /**
     * First value marks that a type change was attempted, second whether the server accepted it;
     * clearSubscriptions resets it to (false, false). This is a plain MutableLiveData, so a new
     * observer receives the last value.
     */
    val billingTypeChangeLiveData          = MutableLiveData<Pair<Boolean, Boolean>>()
    /**
     * toggleValidated always posts validationLiveData and validationResultLiveData together with
     * the same value.
     */
    val validationLiveData                 = SingleLiveEvent<Boolean>()
    val validationResultLiveData           = SingleLiveEvent<Boolean>()
    /**
     * Outcome of saving a downloaded PDF; failures before the final step are posted to
     * monthlyPdfLiveData even for an actual-cost bill.
     */
    val monthlyPdfLiveData                 = SingleLiveEvent<Boolean>()
    val actualCostPdfLiveData              = SingleLiveEvent<Boolean>()

    // ── State ──────────────────────────────────────────────────────────────────
    var monthlyModel                = MonthlyBillingModel()
        private set
    var actualCostModel             = ActualCostBillingModel()
        private set
    /**
     * Whether the server holds a bill for this child and month; changeBillingType uses it to
     * choose between a server update and a local-only type switch.
     */
    var hasBilling                  = false
    /**
     * Last bill returned by the server; the build methods take its id, childId and validated from
     * here, so it must be loaded before any update is sent.
     */
    var billing                     = Billing()
    /**
     * Decides which model the update methods edit; for the shared update methods any value other
     * than MONTHLY, including NONE, goes to the actual-cost model.
     */
    var billingType                 = BillingType.NONE
    val billingTypeLiveData         = MutableLiveData<BillingType>()
    var child                       : Child? = null
        private set
    /**
     * Points to the last PDF file savePdf created in the downloads folder.
     */
    var pdfFile                     : File? = null
        private set
    /**
     * Set by selectChild and used by downloadPdf to identify the child to the server.
     */
    private var childIdentifier     = ""
    /**
     * Euro until selectChild reads the child's own currency code; resetState restores euro.
     */
    var childCurrency               = Currency.getInstance("EUR")
        private set
    /**
     * The six time totals are written only by setTimeTotals and cleared by resetState.
     */
    var contractHours               = 0
        private set
    var contractMinutes             = 0
        private set
    var actualHours                 = 0
        private set
    var actualMinutes               = 0
        private set
    var extraHours                  = 0
        private set
    var extraMinutes                = 0
        private set
    /**
     * -1 marks month and year as unset; selectChildAndGetName sets them, and refreshChild refuses
     * to run while year is not positive.
     */
    private var month               = -1
    private var year                = -1

    // ── Month label & refresh ──────────────────────────────────────────────────
    fun getMonthYearLabel(): Pair<String, Int> {
        // Month.of accepts only 1 to 12, so calling this while month is still -1 throws; for month
        // 3 and year 2024 in an English locale the result is ("March", 2024).
        val monthString = Month.of(month)
            .getDisplayName(TextStyle.FULL, Locale.getDefault())
        return Pair(monthString, year)
    }

    fun refreshChild() {
        // Re-fetches the bill for the held child and the stored month and year; it does nothing
        // until a child and a positive year are known.
        if (child == null || year <= 0) return
        selectChild(child!!.childIdentifier)
    }

    // ── Init ───────────────────────────────────────────────────────────────────
    fun selectChildAndGetName(childId: String, mYear: Int, mMonth: Int): String {
        month = mMonth
        year  = mYear
        child = BooNounouApplication.getCurrentUser()?.childList
            ?.firstOrNull { it.childIdentifier == childId }
        return if (child != null) "${child!!.childFirstname} ${child!!.childName}" else ""
    }

    /**
     * Stores the displayed hour and minute totals exactly as given; no conversion or validation is
     * done, so 90 minutes stays 90 minutes.
     */
    fun setTimeTotals(
        contractH: Int, contractM: Int,
        actualH: Int,   actualM: Int,
        extraH: Int,    extraM: Int
    ) {
        contractHours   = contractH;   contractMinutes = contractM
        actualHours     = actualH;     actualMinutes   = actualM
        extraHours      = extraH;      extraMinutes    = extraM
    }

    fun selectChild(childId: String) {
        childIdentifier = childId

        // The user's children are searched only when no child is held yet, so a child already
        // chosen by selectChildAndGetName is reused even if childId differs.
        if (child == null) {
            child = BooNounouApplication.getCurrentUser()?.childList
                ?.firstOrNull { it.childIdentifier == childId }
        }

        child?.let {
            // An unknown or null currency code makes Currency.getInstance throw, and the currency
            // held before is kept.
            childCurrency = try { Currency.getInstance(it.childBillCurrency) }
                       catch (e: Exception) { childCurrency }
            childFoundLiveData.setValue(true)
        } ?: childFoundLiveData.setValue(false)

        // The fetch result goes to onBillingResponse only on a successful reply; an unsuccessful
        // reply or an error leaves all state and LiveData untouched.
        subscriptions.add(
            childrenRepository
                .getChildBill(childId, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) onBillingResponse(response)
                }, NoOpErrorConsumer)
        )
    }

    fun updateBillingType(type: BillingType) {
        // Sets the type locally and notifies observers without contacting the server; assigning
        // .value means this must be called on the main thread.
        billingType = type
        billingTypeLiveData.value = type
    }

    // ── Billing type change ────────────────────────────────────────────────────
    fun changeBillingType(type: BillingType) {
        // With an existing bill the type is changed on the server, and billingType only changes
        // once that succeeds; without one the change is local, and billingType is assigned before
        // observers are notified.
        if (hasBilling) changeBillingTypeOnServer(type)
        else billingTypeLiveData.value = type.also { billingType = it }
    }

    // ── Create billing ─────────────────────────────────────────────────────────
    fun createMonthlyBilling() {
        // Requires a held child; the !! throws when none is held. The new bill copies the child's
        // default rates, and its total starts equal to the month rate because nothing else is
        // charged yet.
        val c = child!!
        val bill = Billing().apply {
            childId            = c.childIdentifier
            year               = this@ChildBillingViewModel.year
            month              = this@ChildBillingViewModel.month
            mealRate           = c.childMealRate
            monthBill          = BillingType.MONTHLY.value
            extraHourlyRate    = c.childExtraHourlyRate
            monthRate          = c.childMonthRate
            maintenanceRate    = c.childMaintenanceRate
            monthTotalRate     = c.childMonthRate
            snackRate          = c.childSnackRate
            kmsRate            = c.childKmsRate
            holidayRate        = c.childHolidayRate
            childMonthNbHour   = c.childMonthNbHour
            childMonthNbDay    = c.childMonthNbDay
        }
        // On success the reply is handled like a fetch, which sets billingType from the returned
        // bill and posts the loaded monthly model.
        subscriptions.add(
            childrenRepository.postChildBill(bill)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when {
                        response.isSuccess -> { hasBilling = true; onBillingResponse(response) }
                        // The 409 reply with errorId 66 is reported as ALREADY_EXIST; any other
                        // unsuccessful reply and any thrown error are reported as CREATE.
                        response.status == 409 && response.errorId == 66 ->
                            monthlyCreateResultLiveData.postValue(BillingCreateStatus.ALREADY_EXIST)
                        else -> monthlyCreateResultLiveData.postValue(BillingCreateStatus.CREATE)
                    }
                }, { monthlyCreateResultLiveData.postValue(BillingCreateStatus.CREATE) })
        )
    }

    fun createActualCostBilling() {
        // Same flow as createMonthlyBilling, but the bill copies the hourly rate instead of the
        // month rate and starts with a zero total, as no hours are recorded yet.
        val c = child!!
        val bill = Billing().apply {
            childId             = c.childIdentifier
            year                = this@ChildBillingViewModel.year
            month               = this@ChildBillingViewModel.month
            mealRate            = c.childMealRate
            monthBill           = BillingType.ACTUAL_COST.value
            extraHourlyRate     = c.childExtraHourlyRate
            hourlyRate          = c.childHourlyRate
            maintenanceRate     = c.childMaintenanceRate
            monthTotalRate      = 0.0
            snackRate           = c.childSnackRate
            kmsRate             = c.childKmsRate
            holidayRate         = c.childHolidayRate
            childMonthNbHour    = c.childMonthNbHour
            childMonthNbDay     = c.childMonthNbDay
        }
        subscriptions.add(
            childrenRepository.postChildBill(bill)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when {
                        response.isSuccess -> { hasBilling = true; onBillingResponse(response) }
                        response.status == 409 && response.errorId == 66 ->
                            actualCostCreateResultLiveData.postValue(BillingCreateStatus.ALREADY_EXIST)
                        else -> actualCostCreateResultLiveData.postValue(BillingCreateStatus.CREATE)
                    }
                }, { actualCostCreateResultLiveData.postValue(BillingCreateStatus.CREATE) })
        )
    }

    // ── Field updates ──────────────────────────────────────────────────────────
    fun updateHours(hourlyCost: Double, workedHours: Double, hourlyRate: Double) {
        // Hours only exist on actual-cost bills, so the call is ignored for any other type. The
        // caller supplies hourlyCost already computed, e.g. 10 hours at 8.5 gives 85.0; no
        // multiplication happens here.
        if (billingType != BillingType.ACTUAL_COST) return
        actualCostModel.apply {
            totalHourlyRate = hourlyCost
            this.hourlyRate = hourlyRate
            nbHour          = workedHours
        }
        recalcActualCostTotal()
        saveActualCostUpdate(BillingUpdateType.HOUR)
    }

    fun updateExtraHours(hourlyCost: Double, workedHours: Double, hourlyRate: Double) {
        // Extra hours exist on both bill kinds; anything other than MONTHLY, including NONE, edits
        // the actual-cost model.
        if (billingType == BillingType.MONTHLY) {
            monthlyModel.apply {
                totalExtraHourlyRate = hourlyCost
                nbExtraHour          = workedHours
                extraHourlyRate      = hourlyRate
            }
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.EXTRA_HOUR)
        } else {
            actualCostModel.apply {
                totalExtraHourlyRate = hourlyCost
                nbExtraHour          = workedHours
                extraHourlyRate      = hourlyRate
            }
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.EXTRA_HOUR)
        }
    }

    fun updateMonthlyCost(amount: Double) {
        // The fixed month rate only exists on monthly bills, so other types ignore the call; the
        // new rate feeds straight into monthTotalRate through recalcMonthlyTotal.
        if (billingType != BillingType.MONTHLY) return
        monthlyModel.monthRate = amount
        recalcMonthlyTotal()
        saveMonthlyUpdate(BillingUpdateType.MONTHLY_COST)
    }

    fun updateMeal(total: Double, count: Double, rate: Double) {
        // Total, count and rate are stored as passed and not checked against each other, so the
        // caller must already have made total equal count times rate, e.g. 12 meals at 3.5 give
        // 42.0.
        if (billingType == BillingType.MONTHLY) {
            monthlyModel.apply {
                mealRate       = rate
                nbMeal         = count
                totalMealRate  = total
            }
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.MEAL)
        } else {
            actualCostModel.apply {
                mealRate       = rate
                nbMeal         = count
                totalMealRate  = total
            }
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.MEAL)
        }
    }

    fun updateMaintenance(total: Double, count: Double, rate: Double) {
        // Same pattern as updateMeal: store the three values, recompute the active model's total,
        // then save under this field's update type so the screen knows which field the reply
        // concerns.
        if (billingType == BillingType.MONTHLY) {
            monthlyModel.apply {
                maintenanceRate      = rate
                nbMaintenance        = count
                totalMaintenanceRate = total
            }
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.MAINTENANCE)
        } else {
            actualCostModel.apply {
                maintenanceRate      = rate
                nbMaintenance        = count
                totalMaintenanceRate = total
            }
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.MAINTENANCE)
        }
    }

    fun updateSnack(total: Double, count: Double, rate: Double) {
        if (billingType == BillingType.MONTHLY) {
            monthlyModel.apply {
                snackRate      = rate
                nbSnack        = count
                totalSnackRate = total
            }
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.SNACK)
        } else {
            actualCostModel.apply {
                snackRate      = rate
                nbSnack        = count
                totalSnackRate = total
            }
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.SNACK)
        }
    }

    fun updateKms(total: Double, count: Double, rate: Double) {
        if (billingType == BillingType.MONTHLY) {
            monthlyModel.apply {
                kmsRate      = rate
                nbKms        = count
                totalKmsRate = total
            }
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.KMS)
        } else {
            actualCostModel.apply {
                kmsRate      = rate
                nbKms        = count
                totalKmsRate = total
            }
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.KMS)
        }
    }

    fun updateHolidays(rate: Double) {
        // Holidays are a single amount rather than a count times a rate, so only holidayRate
        // changes and it is added to the total as it is.
        if (billingType == BillingType.MONTHLY) {
            monthlyModel.holidayRate = rate
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.HOLIDAYS)
        } else {
            actualCostModel.holidayRate = rate
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.HOLIDAYS)
        }
    }

    fun updateDeduction(amount: Double, comment: String) {
        // Deductions only exist on monthly bills; for any other type the call does nothing and no
        // update is sent.
        if (billingType == BillingType.MONTHLY) {
            monthlyModel.apply {
                deduction        = amount
                deductionComment = comment
            }
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.DEDUCTION)
        }
    }

    // ── Extras ─────────────────────────────────────────────────────────────────
    fun addExtra(extra: BillingExtra) {
        if (billingType == BillingType.MONTHLY) {
            // The extra is linked to the current bill id before being added, and its amount is
            // added to the running extras total rather than summing the list again.
            extra.billId = monthlyModel.id
            monthlyModel.billExtras.add(extra)
            monthlyModel.totalExtraRate += extra.totalRate
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.EXTRA)
        } else {
            extra.billId = actualCostModel.id
            actualCostModel.billExtras.add(extra)
            actualCostModel.totalExtraRate += extra.totalRate
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.EXTRA)
        }
    }

    fun updateExtra(updated: BillingExtra, position: Int) {
        if (billingType == BillingType.MONTHLY) {
            // replaceItem swaps every element equal to the one at position, so duplicates equal to
            // it change too. The total is then summed over the whole list, e.g. extras of 10.0 and
            // 5.0 with the 5.0 one changed to 7.5 give 17.5.
            val old = monthlyModel.billExtras[position]
            monthlyModel.billExtras = replaceItem(monthlyModel.billExtras, old, updated) as ArrayList<BillingExtra>
            monthlyModel.totalExtraRate = monthlyModel.billExtras.sumOf { it.totalRate }
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.EXTRA)
        } else {
            val old = actualCostModel.billExtras[position]
            actualCostModel.billExtras = replaceItem(actualCostModel.billExtras, old, updated) as ArrayList<BillingExtra>
            actualCostModel.totalExtraRate = actualCostModel.billExtras.sumOf { it.totalRate }
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.EXTRA)
        }
    }

    fun removeExtra(position: Int) {
        if (billingType == BillingType.MONTHLY) {
            // remove(extra) drops the first element equal to the one at position. The total is
            // reduced by its amount and set to exactly 0.0 once the list is empty, whatever
            // residue repeated double subtraction left.
            val extra = monthlyModel.billExtras[position]
            monthlyModel.totalExtraRate -= extra.totalRate
            monthlyModel.billExtras.remove(extra)
            if (monthlyModel.billExtras.isEmpty()) monthlyModel.totalExtraRate = 0.0
            recalcMonthlyTotal()
            saveMonthlyUpdate(BillingUpdateType.DELETE_EXTRA)
        } else {
            val extra = actualCostModel.billExtras[position]
            actualCostModel.totalExtraRate -= extra.totalRate
            actualCostModel.billExtras.remove(extra)
            if (actualCostModel.billExtras.isEmpty()) actualCostModel.totalExtraRate = 0.0
            recalcActualCostTotal()
            saveActualCostUpdate(BillingUpdateType.DELETE_EXTRA)
        }
    }

    // ── Validation & PDF ───────────────────────────────────────────────────────
    fun toggleValidated() {
        // Builds the bill from the active model, then flips the flag read from billing, since the
        // models carry no validated field: 0 becomes 1 and any other value becomes 0.
        val type = if (billingType == BillingType.MONTHLY) buildMonthlyBilling() else buildActualCostBilling()
        type.validated = if (billing.validated == 0) 1 else 0
        subscriptions.add(
            childrenRepository.updateChildBill(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        // On success the reply replaces billing and the model is reloaded from it,
                        // but no model LiveData is posted; observers learn of the change only
                        // through the validation events.
                        hasBilling = true
                        billing    = response.billing!!
                        if (billingType == BillingType.MONTHLY) loadMonthlyModel(billing)
                        else                                    loadActualCostModel(billing)
                        validationLiveData.postValue(true)
                        validationResultLiveData.postValue(true)
                    } else {
                        validationLiveData.postValue(false)
                        validationResultLiveData.postValue(false)
                    }
                }, {
                    validationLiveData.postValue(false)
                    validationResultLiveData.postValue(false)
                })
        )
    }

    /**
     * Requests the PDF for the stored child identifier, month and year; the reply's data is handed
     * to savePdf as a base64 string, and a reply without data posts false.
     */
    fun downloadPdf(context: Context) {
        subscriptions.add(
            childrenRepository.downloadPdf(childIdentifier, year, month)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.data?.let { savePdf(it, context) }
                        ?: run { monthlyPdfLiveData.postValue(false) }
                }, { monthlyPdfLiveData.postValue(false) })
        )
    }

    fun savePdf(content: String, context: Context) {
        // Name is last name, first name, month and year, e.g. Name_First_3_2024.pdf; with no child
        // held the string templates give null_null_3_2024.pdf.
        val fileName = "${child?.childName}_${child?.childFirstname}_${month}_${year}.pdf"
        val bytes    = Base64.decode(content, Base64.DEFAULT)
        var success  = false
        try {
            // getExternalFilesDir returns app-specific external storage with a subfolder of
            // Downloads, or null when that storage is unavailable, in which case false is posted.
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/BoONounou")?.let { dir ->
                val folder = File(dir.path + File.separator)
                if (!folder.exists()) folder.mkdir()
                // createNewFile does nothing if the file exists, and FileOutputStream then
                // overwrites its contents, so saving the same month again replaces the earlier
                // PDF.
                pdfFile = File(dir.path + File.separator + fileName).also { it.createNewFile() }
                FileOutputStream(pdfFile!!).run { write(bytes); close() }
                success = true
            } ?: run { monthlyPdfLiveData.postValue(false) }
        } catch (e: FileNotFoundException) {
            monthlyPdfLiveData.postValue(false)
        } catch (e: IOException) {
            monthlyPdfLiveData.postValue(false)
        }
        // The final result goes to the stream of the current bill type; with NONE nothing is
        // posted at this step.
        when (billingType) {
            BillingType.MONTHLY     -> monthlyPdfLiveData.postValue(success)
            BillingType.ACTUAL_COST -> actualCostPdfLiveData.postValue(success)
            else -> Unit
        }
    }

    // ── Response handling ──────────────────────────────────────────────────────
    private fun onBillingResponse(response: GetBillingForMonthAndYearResponse) {
        // Runs on the main thread through observeOn. A returned bill sets billingType from its
        // monthBill value; with no bill the type stays as it was, and both model streams receive
        // (false, null) in either branch.
        if (response.billing != null) {
            billingType = BillingType.fromValue(response.billing!!.monthBill!!)
            billingTypeLiveData.postValue(billingType)
        }
        if (billingType == BillingType.MONTHLY) {
            if (response.billing == null) {
                monthlyModelLiveData.postValue(Pair(false, null))
                actualCostModelLiveData.postValue(Pair(false, null))
                hasBilling = false
            } else {
                billing      = response.billing!!
                hasBilling   = true
                monthlyModelLiveData.postValue(Pair(true, loadMonthlyModel(response.billing!!)))
            }
        } else {
            if (response.billing == null) {
                monthlyModelLiveData.postValue(Pair(false, null))
                actualCostModelLiveData.postValue(Pair(false, null))
                hasBilling = false
            } else {
                hasBilling  = true
                billing     = response.billing!!
                actualCostModelLiveData.postValue(Pair(true, loadActualCostModel(response.billing!!)))
            }
        }
    }

    // ── Recalculations ─────────────────────────────────────────────────────────
    private fun recalcMonthlyTotal() {
        // The monthly total is the fixed rate plus every added charge minus the deduction, e.g.
        // 500 + 30 extra hours + 40 meals + 10 extras + 20 maintenance + 5 snacks + 15 km + 0
        // holidays − 20 = 600.
        monthlyModel.monthTotalRate =
            monthlyModel.monthRate +
            monthlyModel.totalExtraHourlyRate +
            monthlyModel.totalMealRate +
            monthlyModel.totalExtraRate +
            monthlyModel.totalMaintenanceRate +
            monthlyModel.totalSnackRate +
            monthlyModel.totalKmsRate +
            monthlyModel.holidayRate -
            monthlyModel.deduction
    }

    private fun recalcActualCostTotal() {
        // The actual-cost total starts from the worked-hours cost instead of a month rate and has
        // no deduction term, e.g. 400 + 30 + 40 + 10 + 20 + 5 + 15 + 0 = 520.
        actualCostModel.monthTotalRate =
            actualCostModel.totalHourlyRate +
            actualCostModel.totalExtraHourlyRate +
            actualCostModel.totalMealRate +
            actualCostModel.totalExtraRate +
            actualCostModel.totalMaintenanceRate +
            actualCostModel.totalSnackRate +
            actualCostModel.totalKmsRate +
            actualCostModel.holidayRate
    }

    // ── Save updates ───────────────────────────────────────────────────────────
    private fun saveMonthlyUpdate(updateType: BillingUpdateType) {
        // The locally recomputed model is sent, then replaced by whatever the server returns, so
        // the server's amounts win over the local ones.
        subscriptions.add(
            childrenRepository.updateChildBill(buildMonthlyBilling())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        hasBilling = true
                        billing    = response.billing!!
                        loadMonthlyModel(billing)
                        monthlyModelLiveData.postValue(Pair(true, monthlyModel))
                        if (updateType != BillingUpdateType.DELETE_EXTRA)
                            updateResultLiveData.postValue(Pair(updateType, true))
                    } else {
                        updateResultLiveData.postValue(Pair(updateType, false))
                    }
                }, { updateResultLiveData.postValue(Pair(updateType, false)) })
        )
    }

    /**
     * Mirror of saveMonthlyUpdate for the actual-cost model; both post the reloaded model so the
     * screen redraws from the server's values.
     */
    private fun saveActualCostUpdate(updateType: BillingUpdateType) {
        subscriptions.add(
            childrenRepository.updateChildBill(buildActualCostBilling())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        hasBilling = true
                        billing    = response.billing!!
                        loadActualCostModel(billing)
                        actualCostModelLiveData.postValue(Pair(true, actualCostModel))
                        if (updateType != BillingUpdateType.DELETE_EXTRA)
                            updateResultLiveData.postValue(Pair(updateType, true))
                    } else {
                        updateResultLiveData.postValue(Pair(updateType, false))
                    }
                }, { updateResultLiveData.postValue(Pair(updateType, false)) })
        )
    }

    // ── Change billing type on server ──────────────────────────────────────────
    private fun changeBillingTypeOnServer(newType: BillingType) {
        // apply runs on billing itself, so updated and billing are the same object and these
        // resets change the held bill before the server answers. Rates are read again from the
        // child, and every count, total, extra and the deduction are cleared, starting the month
        // over under the new type.
        val updated = billing.apply {
            monthBill          = newType.value
            mealRate           = child!!.childMealRate
            hourlyRate         = child!!.childHourlyRate
            maintenanceRate    = child!!.childMaintenanceRate
            snackRate          = child!!.childSnackRate
            kmsRate            = child!!.childKmsRate
            holidayRate        = child!!.childHolidayRate
            childMonthNbHour   = child!!.childMonthNbHour
            childMonthNbDay    = child!!.childMonthNbDay
            nbHour = 0.0; nbMaintenance = 0.0; totalMaintenanceRate = 0.0
            nbExtraHour = 0.0; totalExtraHourlyRate = 0.0
            nbMeal = 0.0; totalMealRate = 0.0; billExtras = ArrayList()
            totalExtraRate = 0.0; nbKms = 0.0; totalKmsRate = 0.0
            nbSnack = 0.0; totalSnackRate = 0.0
            deduction = 0.0; deductionComment = ""
        }
        // A monthly bill starts with the child's month rate as both rate and total; an actual-cost
        // bill starts at zero with no worked hours.
        if (newType == BillingType.MONTHLY) {
            updated.monthTotalRate = child!!.childMonthRate
            updated.monthRate      = child!!.childMonthRate
        } else {
            updated.monthTotalRate = 0.0
            updated.totalHourlyRate = 0.0
            updated.monthRate      = 0.0
        }
        subscriptions.add(
            childrenRepository.updateChildBill(updated)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        hasBilling = true
                        billing    = response.billing!!
                        // billingType changes only after the server accepts, then the matching
                        // model is reloaded; assigning .value is allowed because this callback
                        // runs on the main thread.
                        billingType = newType
                        if (newType == BillingType.MONTHLY) loadMonthlyModel(billing)
                        else                                loadActualCostModel(billing)
                        billingTypeLiveData.value          = billingType
                        billingTypeChangeLiveData.postValue(Pair(true, true))
                    } else {
                        billingTypeChangeLiveData.postValue(Pair(true, false))
                    }
                }, { billingTypeChangeLiveData.postValue(Pair(true, false)) })
        )
    }

    // ── Extras helpers ─────────────────────────────────────────────────────────
    private fun <T> replaceItem(list: Iterable<T>, old: T, new: T): List<T> =
        list.map { if (it == old) new else it }

    // ── Model builders ─────────────────────────────────────────────────────────
    private fun buildMonthlyBilling() = Billing().apply {
        month              = this@ChildBillingViewModel.month
        monthBill          = BillingType.MONTHLY.value
        id                 = billing.id
        year               = this@ChildBillingViewModel.year
        childId            = billing.childId
        extraHourlyRate    = monthlyModel.extraHourlyRate
        mealRate           = monthlyModel.mealRate
        monthRate          = monthlyModel.monthRate
        monthTotalRate     = monthlyModel.monthTotalRate
        nbExtraHour        = monthlyModel.nbExtraHour
        nbMeal             = monthlyModel.nbMeal
        totalExtraHourlyRate = monthlyModel.totalExtraHourlyRate
        totalMealRate      = monthlyModel.totalMealRate
        billExtras         = monthlyModel.billExtras
        totalExtraRate     = monthlyModel.totalExtraRate
        nbMaintenance      = monthlyModel.nbMaintenance
        maintenanceRate    = monthlyModel.maintenanceRate
        totalMaintenanceRate = monthlyModel.totalMaintenanceRate
        deduction          = monthlyModel.deduction
        deductionComment   = monthlyModel.deductionComment
        childMonthNbDay    = monthlyModel.childMonthNbDay
        childMonthNbHour   = monthlyModel.childMonthNbHour
        nbSnack            = monthlyModel.nbSnack
        snackRate          = monthlyModel.snackRate
        totalSnackRate     = monthlyModel.totalSnackRate
        nbKms              = monthlyModel.nbKms
        kmsRate            = monthlyModel.kmsRate
        totalKmsRate       = monthlyModel.totalKmsRate
        holidayRate        = monthlyModel.holidayRate
        validated          = billing.validated
    }

    /**
     * Same as buildMonthlyBilling, but tagged ACTUAL_COST and carrying hours instead of the month
     * rate and deduction, which the actual-cost model does not hold.
     */
    private fun buildActualCostBilling() = Billing().apply {
        month               = this@ChildBillingViewModel.month
        year                = this@ChildBillingViewModel.year
        id                  = billing.id
        monthBill           = BillingType.ACTUAL_COST.value
        childId             = billing.childId
        extraHourlyRate     = actualCostModel.extraHourlyRate
        mealRate            = actualCostModel.mealRate
        monthTotalRate      = actualCostModel.monthTotalRate
        nbExtraHour         = actualCostModel.nbExtraHour
        nbMeal              = actualCostModel.nbMeal
        totalExtraHourlyRate = actualCostModel.totalExtraHourlyRate
        totalMealRate       = actualCostModel.totalMealRate
        billExtras          = actualCostModel.billExtras
        totalExtraRate      = actualCostModel.totalExtraRate
        hourlyRate          = actualCostModel.hourlyRate
        nbHour              = actualCostModel.nbHour
        totalHourlyRate     = actualCostModel.totalHourlyRate
        nbMaintenance       = actualCostModel.nbMaintenance
        maintenanceRate     = actualCostModel.maintenanceRate
        totalMaintenanceRate = actualCostModel.totalMaintenanceRate
        nbSnack             = actualCostModel.nbSnack
        snackRate           = actualCostModel.snackRate
        totalSnackRate      = actualCostModel.totalSnackRate
        nbKms               = actualCostModel.nbKms
        kmsRate             = actualCostModel.kmsRate
        totalKmsRate        = actualCostModel.totalKmsRate
        holidayRate         = actualCostModel.holidayRate
        validated           = billing.validated
    }

    // Replaces the current monthly model with one built from the billing and returns it
    private fun loadMonthlyModel(b: Billing): MonthlyBillingModel {
        // The server's monthTotalRate is taken as it is, not recomputed, so the model shows
        // exactly what the server stored.
        monthlyModel = MonthlyBillingModel().apply {
            id = b.id; childId = b.childId
            extraHourlyRate = b.extraHourlyRate; mealRate = b.mealRate
            monthRate = b.monthRate; monthTotalRate = b.monthTotalRate
            nbExtraHour = b.nbExtraHour; nbMeal = b.nbMeal
            totalExtraHourlyRate = b.totalExtraHourlyRate; totalMealRate = b.totalMealRate
            billExtras = b.billExtras; totalExtraRate = b.totalExtraRate
            nbMaintenance = b.nbMaintenance; maintenanceRate = b.maintenanceRate; totalMaintenanceRate = b.totalMaintenanceRate
            deduction = b.deduction; deductionComment = b.deductionComment
            childMonthNbDay = b.childMonthNbDay; childMonthNbHour = b.childMonthNbHour
            nbSnack = b.nbSnack; snackRate = b.snackRate; totalSnackRate = b.totalSnackRate
            nbKms = b.nbKms; kmsRate = b.kmsRate; totalKmsRate = b.totalKmsRate
            holidayRate = b.holidayRate
        }
        return monthlyModel
    }

    // Replaces the current actual-cost model with one built from the billing and returns it
    private fun loadActualCostModel(b: Billing): ActualCostBillingModel {
        // Fields the actual-cost model lacks, such as the month rate and the deduction, are not
        // read from the bill.
        actualCostModel = ActualCostBillingModel().apply {
            id = b.id; childId = b.childId
            extraHourlyRate = b.extraHourlyRate; mealRate = b.mealRate
            monthTotalRate = b.monthTotalRate; nbExtraHour = b.nbExtraHour; nbMeal = b.nbMeal
            totalExtraHourlyRate = b.totalExtraHourlyRate; totalMealRate = b.totalMealRate
            billExtras = b.billExtras; totalExtraRate = b.totalExtraRate
            nbHour = b.nbHour; hourlyRate = b.hourlyRate; totalHourlyRate = b.totalHourlyRate
            nbMaintenance = b.nbMaintenance; maintenanceRate = b.maintenanceRate; totalMaintenanceRate = b.totalMaintenanceRate
            nbSnack = b.nbSnack; snackRate = b.snackRate; totalSnackRate = b.totalSnackRate
            nbKms = b.nbKms; kmsRate = b.kmsRate; totalKmsRate = b.totalKmsRate
            holidayRate = b.holidayRate
        }
        return actualCostModel
    }

    // ── Cleanup ────────────────────────────────────────────────────────────────
    override fun clearSubscriptions() {
        // After the parent clears the requests, the type-change state is reset to (false, false);
        // setValue requires the main thread.
        super.clearSubscriptions()
        billingTypeChangeLiveData.setValue(Pair(false, false))
    }

    /**
     * Clears the models, the child, the type, month and year, the currency and the time totals;
     * hasBilling, billing, childIdentifier and pdfFile keep their values.
     */
    fun resetState() {
        monthlyModel      = MonthlyBillingModel()
        actualCostModel   = ActualCostBillingModel()
        child             = null
        billingType       = BillingType.NONE
        month = -1; year = -1
        childCurrency     = Currency.getInstance("EUR")
        contractHours = 0; contractMinutes = 0
        actualHours   = 0; actualMinutes   = 0
        extraHours    = 0; extraMinutes    = 0
    }

    // ── Billing models ─────────────────────────────────────────────────────────
    class MonthlyBillingModel(

        var id: Long                          = 0,
        var childId: String                   = "",
        var monthTotalRate: Double            = 0.0,
        var monthRate: Double                 = 0.0,
        var extraHourlyRate: Double           = 0.0,
        var nbExtraHour: Double               = 0.0,
        var mealRate: Double                  = 0.0,
        var nbMeal: Double                    = 0.0,
        var totalExtraHourlyRate: Double      = 0.0,
        var totalMealRate: Double             = 0.0,
        var billExtras: ArrayList<BillingExtra> = ArrayList(),
        var totalExtraRate: Double            = 0.0,
        var nbMaintenance: Double             = 0.0,
        var maintenanceRate: Double           = 0.0,
        var totalMaintenanceRate: Double      = 0.0,
        var deduction: Double                 = 0.0,
        var deductionComment: String          = "",
        var childMonthNbDay: Double           = 0.0,
        var childMonthNbHour: Double          = 0.0,
        var nbKms: Double                     = 0.0,
        var kmsRate: Double                   = 0.0,
        var totalKmsRate: Double              = 0.0,
        var nbSnack: Double                   = 0.0,
        var snackRate: Double                 = 0.0,
        var totalSnackRate: Double            = 0.0,
        var holidayRate: Double               = 0.0
    )

    /**
     * Actual-cost counterpart of MonthlyBillingModel: hourlyRate, nbHour and totalHourlyRate
     * replace the fixed month rate, and it has no deduction or per-month day and hour counts.
     */
    class ActualCostBillingModel(

        var id: Long                          = 0,
        var childId: String                   = "",
        var hourlyRate: Double                = 0.0,
        var monthTotalRate: Double            = 0.0,
        var nbHour: Double                    = 0.0,
        var extraHourlyRate: Double           = 0.0,
        var nbExtraHour: Double               = 0.0,
        var mealRate: Double                  = 0.0,
        var nbMeal: Double                    = 0.0,
        var totalExtraHourlyRate: Double      = 0.0,
        var totalMealRate: Double             = 0.0,
        var totalHourlyRate: Double           = 0.0,
        var billExtras: ArrayList<BillingExtra> = ArrayList(),
        var totalExtraRate: Double            = 0.0,
        var nbMaintenance: Double             = 0.0,
        var maintenanceRate: Double           = 0.0,
        var totalMaintenanceRate: Double      = 0.0,
        var nbKms: Double                     = 0.0,
        var kmsRate: Double                   = 0.0,
        var totalKmsRate: Double              = 0.0,
        var nbSnack: Double                   = 0.0,
        var snackRate: Double                 = 0.0,
        var totalSnackRate: Double            = 0.0,
        var holidayRate: Double               = 0.0
    )

    /**
     * Tags each save so updateResultLiveData can report which field a reply concerns; a successful
     * DELETE_EXTRA save is the one outcome not reported there.
     */
    enum class BillingUpdateType {
        HOUR, EXTRA_HOUR, MONTHLY_COST, MEAL, EXTRA, DELETE_EXTRA,
        MAINTENANCE, DEDUCTION, KMS, HOLIDAYS, SNACK
    }
}
