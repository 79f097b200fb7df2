package unnamed

import android.content.Context
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import com.dalrelio.boonounou.data.model.Billing
import com.dalrelio.boonounou.data.model.Child
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Currency

/**
 * The bill of one month of the archived child chosen in the archive list, and its PDF, which is
 * written to the app's download folder and handed to the PDF screen through ChildDetailViewModel.
 */
open class ArchiveBillViewModel(
    private val context: Context,
    private val childrenRepository: ChildrenRepository
) : RxViewModel() {

    private val child: Child? get() = ChildDetailViewModel.selectedChild

    /** The child's billing currency, euro when its code is unknown. */
    val childCurrency: Currency get() = try {
        Currency.getInstance(child?.childBillCurrency ?: "EUR")
    } catch (e: IllegalArgumentException) {
        Currency.getInstance("EUR")
    }

    private val billingMonth = SingleLiveEvent<ArchiveBillingMonthModel>()
    private val billingError = SingleLiveEvent<GetArchivedBillingException>()
    private val download = SingleLiveEvent<Any>()

    fun archivedBillingMonth(): LiveData<ArchiveBillingMonthModel> = billingMonth

    fun archivedBillingError(): LiveData<GetArchivedBillingException> = billingError

    /** Posts true once the PDF is written (see ChildDetailViewModel.getPdfFile), false otherwise. */
    fun downloadResult(): LiveData<Any> = download

    /** month runs from 1 to 12. */
    fun loadArchivedBilling(month: Int, year: Int) {
        val archivedChild = child ?: return billingError.setValue(GetArchivedBillingException(GetArchivedBillingException.Reason.NO_CHILD))
        subscriptions.add(
            // The repository hands its 2nd argument to the route's year and its 3rd to the month.
            childrenRepository.getChildBill(archivedChild.childIdentifier, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val billing = response.billing
                    when {
                        !response.isSuccess -> billingError.value = GetArchivedBillingException(GetArchivedBillingException.Reason.SERVER_ERROR)
                        billing == null -> billingError.value = GetArchivedBillingException(GetArchivedBillingException.Reason.NO_BILLING)
                        else -> billingMonth.value = ArchiveBillingMonthModel(billing, countNights(archivedChild, month, year))
                    }
                }, { billingError.value = GetArchivedBillingException(GetArchivedBillingException.Reason.NETWORK_ERROR, it) })
        )
    }

    /** month runs from 1 to 12. */
    fun downloadArchivedBilling(year: Int, month: Int) {
        val archivedChild = child ?: return download.setValue(false)
        subscriptions.add(
            childrenRepository.downloadPdf(archivedChild.childIdentifier, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val content = response.data
                    download.value = content != null && savePdf(content, "${archivedChild.childName}_${archivedChild.childFirstname}_${month}_${year}.pdf")
                }, { download.value = false })
        )
    }

    /** A day picked in a date dialog (zero-based month) loads the bill of its month. */
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        loadArchivedBilling(month + 1, year)
    }

    private fun savePdf(content: String, fileName: String): Boolean = try {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/BoONounou") ?: context.filesDir
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, fileName)
        file.writeBytes(Base64.decode(content, Base64.DEFAULT))
        ChildDetailViewModel.pdfFile = file
        true
    } catch (e: IOException) {
        false
    } catch (e: IllegalArgumentException) {
        false
    }

    /** Night arrivals among the child's presences in that month. */
    private fun countNights(child: Child, month: Int, year: Int): Int = child.presencesList.count { presence ->
        val date = presence.date ?: return@count false
        val calendar = Calendar.getInstance().apply { time = date }
        presence.presenceType == EventType.NIGHT_ARRIVAL.id &&
                calendar.get(Calendar.MONTH) + 1 == month && calendar.get(Calendar.YEAR) == year
    }

    /**
     * One month of an archived bill, read from the server's Billing with the same sums as the
     * live billing screen: the Pajemploi salary is monthRate + totalExtraHourlyRate + holidayRate
     * − deduction, and the allowances are the meal, snack, maintenance, km and extra totals.
     */
    class ArchiveBillingMonthModel(private val billing: Billing, private val nights: Int) {
        fun daysOfPresence(): Int = billing.childMonthNbDay.toInt()
        fun nightsOfPresence(): Int = nights
        fun total(): Double = billing.monthTotalRate
        fun accordDays(): Double = billing.childMonthNbDay
        fun accordHours(): Double = billing.childMonthNbHour
        fun employeurShare(): Double = billing.monthRate
        fun declaredGrossSalary(): Double = billing.totalExtraHourlyRate
        fun exceptionalPremiumTotal(): Double = billing.holidayRate
        fun healthEndowmentTotal(): Double = billing.deduction
        fun indemniteNourriture(): Double = billing.totalMealRate
        fun indemniteParticipation(): Double = billing.totalSnackRate
        fun indemniteEntretien(): Double = billing.totalMaintenanceRate
        fun indemniteDeplacement(): Double = billing.totalKmsRate
        fun indemnitePriseEnCharge(): Double = billing.totalExtraRate
    }

    class GetArchivedBillingException(private val reason: Reason, cause: Throwable? = null) : Exception(reason.name, cause) {
        enum class Reason { NO_BILLING, NO_CHILD, SERVER_ERROR, NETWORK_ERROR }

        fun reason(): Reason = reason
    }
}
