/*
 * Shows archived billing for a month the user picks: days and nights of presence, the total, the
 * accord time, and two breakdowns, each with a computed sum, plus a link that downloads the month
 * as a PDF. Picking a month in the dialog stores the month and year, starts the spinner on the
 * button that was used, and asks the view model to load that month. Three LiveData observers react
 * to the view model's results. One binds the bill and shows its layout, one shows the no-bill
 * layout with a message, and one ends the download by opening the PDF screen or showing a
 * snackbar. The selected month and year are state shared by the label, the download click and the
 * error message, and they are saved and restored across recreation. onCreate must inject, restore
 * state, get the view model and look up every view before it registers the observers.
 */
package com.dalrelio.boonounou.ui.screen.archive

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.LoaderButton
import com.dalrelio.boonounou.ui.screen.BaseActivity
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import unnamed.ViewIdResources
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import unnamed.ArchiveBillViewModel
import unnamed.InfoDismissability
import com.whiteelephant.monthpicker.MonthPickerDialog
import org.threeten.bp.Month
import androidx.lifecycle.Observer
import org.threeten.bp.format.TextStyle
import unnamed.formatTwoDecimals

class ArchiveBillActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {
    /**
     * Filled by AndroidInjection.inject in onCreate. It must be set before ViewModelProvider uses
     * it a few lines later.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ArchiveBillViewModel

    lateinit var archiveBillingToolbar: Toolbar

    lateinit var archiveBillingCoordinatorLayout: CoordinatorLayout

    lateinit var billLayout: ScrollView

    lateinit var noBillLayout: LinearLayout

    lateinit var monthTotal: TextView

    lateinit var monthDaysOfPresence: TextView

    lateinit var monthNightOfPresence: TextView

    lateinit var accordTime: TextView

    lateinit var downloadBilling: TextView

    lateinit var downloadProgress: ProgressBar

    lateinit var pajemploiMontant: TextView

    lateinit var pajemploiDetails: TextView

    lateinit var selectedMonthText: TextView

    lateinit var pajemploiMontantIdenmnite: TextView

    lateinit var pajemploiDetailsIdemnite: TextView

    lateinit var noBillMessage: TextView

    lateinit var selectMonthCenter: LoaderButton

    lateinit var selectMonthTop: LoaderButton

    /**
     * The selected month runs from 1 to 12, and -1 means no month has been picked yet. The same -1
     * convention holds for selectedYear below.
     */
    private var selectedMonth: Int = -1

    private var selectedYear: Int = -1

    /**
     * Month.of accepts only 1 to 12, so this throws while selectedMonth is still -1. Call it only
     * after a month has been picked or restored. For example, month 3 in an English locale gives
     * "March", with its first letter title-cased for locales that return lowercase names, followed
     * by a space and the year.
     */
    fun formatSelectedMonthLabel(): String {
        val monthName = Month.of(this.selectedMonth)
                .getDisplayName(TextStyle.FULL, Locale.getDefault())
                .replaceFirstChar { it.titlecase(Locale.getDefault()) }

        return "$monthName $selectedYear"
    }

    fun getSelectedMonth(): Int = this.selectedMonth

    fun getSelectedYear(): Int = this.selectedYear

    fun observeViewModel() {
        // Any load failure switches the screen to the no-bill layout and hides the top button and
        // month label. Both buttons stop loading, whichever one started the request.
        this.viewModel.archivedBillingError().observe(this, object : Observer<ArchiveBillViewModel.GetArchivedBillingException> {
            override fun onChanged(getArchivedBillingException: ArchiveBillViewModel.GetArchivedBillingException) {
                this@ArchiveBillActivity.billLayout.visibility = 8
                this@ArchiveBillActivity.noBillLayout.visibility = 0
                this@ArchiveBillActivity.selectMonthTop.visibility = 8
                this@ArchiveBillActivity.selectMonthCenter.stopLoading()
                this@ArchiveBillActivity.selectMonthTop.stopLoading()
                this@ArchiveBillActivity.selectedMonthText.visibility = 8

                // NO_BILLING means the month simply has no bill, so the message names the month.
                // Every other reason gets a generic error text.
                when (getArchivedBillingException.reason()) {
                    ArchiveBillViewModel.GetArchivedBillingException.Reason.NO_BILLING -> {
                        // Depends on selectedMonth being valid; see formatSelectedMonthLabel.
                        this@ArchiveBillActivity.noBillMessage.text =
                            this@ArchiveBillActivity.getString(
                                R.string.no_archive_bill_message,
                                this@ArchiveBillActivity.formatSelectedMonthLabel()
                            )
                    }

                    else -> {
                        this@ArchiveBillActivity.noBillMessage.setText(R.string.no_archive_bill_error_message)
                    }
                }
            }
        })

        // The view model survives configuration changes, and LiveData redelivers its latest value
        // to a new observer. After rotation this callback can fire again with the restored month
        // and year, which is why they are saved in onSaveInstanceState.
        this.viewModel.archivedBillingMonth().observe(this, object : Observer<ArchiveBillViewModel.ArchiveBillingMonthModel> {
            override fun onChanged(archiveBillingMonthModel: ArchiveBillViewModel.ArchiveBillingMonthModel) {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. This is the mirror image of the
                // error observer above.
                this@ArchiveBillActivity.billLayout.visibility = 0
                this@ArchiveBillActivity.noBillLayout.visibility = 8
                this@ArchiveBillActivity.selectMonthTop.visibility = 0
                this@ArchiveBillActivity.selectMonthCenter.stopLoading()
                this@ArchiveBillActivity.selectMonthTop.stopLoading()
                this@ArchiveBillActivity.selectedMonthText.visibility = 0
                this@ArchiveBillActivity.bindArchiveBill(archiveBillingMonthModel)
                this@ArchiveBillActivity.selectedMonthText.text =
                    this@ArchiveBillActivity.formatSelectedMonthLabel()
            }
        })

        // Result of the PDF download: open the PDF or show an error
        this.viewModel.downloadResult().observe(this, object : Observer<Any> {
            override fun onChanged(data: Any?) {
                // The emitted value must be a Boolean, because the cast throws on anything else.
                // True means the PDF is ready.
                val downloadState = data as Boolean

                var downloadProgress: ProgressBar = this@ArchiveBillActivity.findViewById<ProgressBar>(ViewIdResources.download_progress)
                // Restores the download link that the click listener hid behind the progress bar.
                // This happens whether the download succeeded or failed.
                downloadProgress.setVisibility(View.INVISIBLE)

                var downloadBilling: TextView = this@ArchiveBillActivity.findViewById<TextView>(ViewIdResources.download_billing)
                downloadBilling.setVisibility(View.VISIBLE)

                if (downloadState) {
                    // The intent carries no extras; it only starts PDFArchiveActivity.
                    this@ArchiveBillActivity.startActivity(
                        Intent(
                            this@ArchiveBillActivity,
                            PDFArchiveActivity::class.java
                        )
                    )
                } else {
                    this@ArchiveBillActivity.createSnackbar(
                        this@ArchiveBillActivity.archiveBillingCoordinatorLayout,
                        this@ArchiveBillActivity.getString(R.string.error_occure),
                        0,
                        InfoDismissability.INFO_UNDISMISSABLE
                    ).show()
                }
            }
        })
    }

    /**
     * Fills every bill view from one month model, using the child currency symbol from the view
     * model for all amounts.
     */
    fun bindArchiveBill(a1: ArchiveBillViewModel.ArchiveBillingMonthModel) {
        val symbol = this.viewModel.childCurrency.symbol

        // Days are always shown, even when zero. getQuantityString uses the count both to choose
        // the plural form and as the format argument.
        this.monthDaysOfPresence.text = this.resources.getQuantityString(
            R.plurals.fragment_presence_day_plurials,
            a1.daysOfPresence(),
            a1.daysOfPresence()
        )

        // Nights are shown only when there is at least one. Otherwise the view is removed from the
        // layout.
        if (a1.nightsOfPresence() > 0) {
            this.monthNightOfPresence.visibility = 0
            this.monthNightOfPresence.text = this.resources.getQuantityString(
                R.plurals.fragment_presence_night_plurials,
                a1.nightsOfPresence(),
                a1.nightsOfPresence()
            )
        } else {
            this.monthNightOfPresence.visibility = 8
        }

        this.monthTotal.text = "${a1.total().formatTwoDecimals()} $symbol"

        // The four branches only choose which string resource to use, by whether days and hours
        // are zero. All of them pass the same two arguments, truncated to whole numbers. For
        // example, 2.0 days and 0.0 hours selects the day variant with "2" and "0", and 1.5 hours
        // becomes "1". A negative value matches none of the first three tests and falls to the
        // last branch.
        if (a1.accordDays() == 0.0 && a1.accordHours() == 0.0) {
            this.accordTime.text = getString(
                R.string.billing_accord_time_no_plurials,
                a1.accordDays().toInt().toString(),
                a1.accordHours().toInt().toString()
            )
        } else if (a1.accordDays() == 0.0 && a1.accordHours() > 0.0) {
            this.accordTime.text = getString(
                R.string.billing_accord_time_hour_plurials,
                a1.accordDays().toInt().toString(),
                a1.accordHours().toInt().toString()
            )
        } else if (a1.accordDays() > 0.0 && a1.accordHours() == 0.0) {
            this.accordTime.text = getString(
                R.string.billing_accord_time_day_plurials,
                a1.accordDays().toInt().toString(),
                a1.accordHours().toInt().toString()
            )
        } else {
            this.accordTime.text = getString(
                R.string.billing_accord_time_plurials,
                a1.accordDays().toInt().toString(),
                a1.accordHours().toInt().toString()
            )
        }

        // The Pajemploi amount is the employer share plus the declared gross salary plus
        // exceptional premiums, minus health endowment. For example, 100 + 500 + 20 - 30 gives
        // 590. The sum is taken on the raw values and only then formatted.
        val paje = (a1.employeurShare() + a1.declaredGrossSalary() + a1.exceptionalPremiumTotal() - a1.healthEndowmentTotal()).formatTwoDecimals()
        val employeurShare = a1.employeurShare().formatTwoDecimals()
        val declaredGrossSalary = a1.declaredGrossSalary().formatTwoDecimals()
        val exceptionalPremiumTotal = a1.exceptionalPremiumTotal().formatTwoDecimals()
        val healthEndowmentTotal = a1.healthEndowmentTotal().formatTwoDecimals()

        // The total string takes the amount and the symbol as separate arguments. The details
        // string below gets each part already joined with its symbol.
        this.pajemploiMontant.text = getString(
            R.string.pajemploi_title,
            paje,
            symbol
        )
        this.pajemploiDetails.text = getString(
            R.string.pajemploi_details,
            "$employeurShare $symbol",
            "$declaredGrossSalary $symbol",
            "$exceptionalPremiumTotal $symbol",
            "$healthEndowmentTotal $symbol"
        )

        // The allowances total adds all five allowance amounts, including prise en charge, before
        // formatting. For example, 10 + 20 + 5 + 0 + 15 gives 50.
        val indemniteTotal = (
            a1.indemniteEntretien() + a1.indemniteNourriture() + a1.indemniteDeplacement() + a1.indemniteParticipation() + a1.indemnitePriseEnCharge()
        ).formatTwoDecimals()
        val indemniteEntretien = a1.indemniteEntretien().formatTwoDecimals()
        val indemniteNourriture = a1.indemniteNourriture().formatTwoDecimals()
        val indemniteDeplacement = a1.indemniteDeplacement().formatTwoDecimals()
        val indemniteParticipation = a1.indemniteParticipation().formatTwoDecimals()
        val indemnitePriseEnCharge = a1.indemnitePriseEnCharge().formatTwoDecimals()

        this.pajemploiMontantIdenmnite.text = getString(
            R.string.pajemploi_indemnites,
            indemniteTotal,
            symbol
        )
        this.pajemploiDetailsIdemnite.text = getString(
            R.string.pajemploi_indemnites_details,
            "$indemniteEntretien $symbol",
            "$indemniteNourriture $symbol",
            "$indemniteDeplacement $symbol",
            "$indemniteParticipation $symbol",
            "$indemnitePriseEnCharge $symbol"
        )
    }

    fun setSelectedMonth(i: Int) {
        this.selectedMonth = i
    }

    fun setSelectedYear(i: Int) {
        this.selectedYear = i
    }

    /**
     * The flag records which button opened the picker: true for the centre button, false for the
     * top one. Only that button shows a spinner while the month loads.
     */
    fun showMonthPicker(b: Boolean) {
        val calendar = Calendar.getInstance().apply {
            time = Date()
        }
        val maxYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, like the month the picker reports, so it can serve as the
        // picker's default without conversion.
        val defaultMonth = calendar.get(Calendar.MONTH)
        val monthPicker = MonthPickerDialog.Builder(
            this,
            object : MonthPickerDialog.OnDateSetListener {
                override fun onDateSet(i: Int, i2: Int) {
                    // The picker reports a zero-based month
                    this@ArchiveBillActivity.setSelectedMonth(i + 1)
                    this@ArchiveBillActivity.setSelectedYear(i2)
                    if (b) {
                        this@ArchiveBillActivity.selectMonthCenter.startLoading()
                    } else {
                        this@ArchiveBillActivity.selectMonthTop.startLoading()
                    }
                    // The view model takes month first, then year.
                    this@ArchiveBillActivity.viewModel.loadArchivedBilling(
                        this@ArchiveBillActivity.getSelectedMonth(),
                        this@ArchiveBillActivity.getSelectedYear()
                    )
                }
            },
            maxYear,
            defaultMonth
        )

        // The picker opens on the current month and year and limits choices to years from 2000
        // through the current year.
        monthPicker.setActivatedMonth(defaultMonth)
        monthPicker.setMinYear(2000)
        monthPicker.setActivatedYear(maxYear)
        monthPicker.setMaxYear(maxYear)
        monthPicker.setTitle(getString(R.string.selet_month_year_title))
        monthPicker.build().show()

    }

    /**
     * The exit animation mirrors the slide-up entry set in onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putInt("selectedMonth", this.selectedMonth)
        outState.putInt("selectedYear", this.selectedYear)
    }

    override fun onCreate(bundle: Bundle?) {
        // Dagger Android injection has to run before super.onCreate so that viewModelFactory is
        // ready.
        AndroidInjection.inject(this)
        super.onCreate(bundle)
        // With no saved state, or a missing key, the values fall back to -1, meaning nothing is
        // selected yet.
        this.selectedMonth = bundle?.getInt("selectedMonth", -1) ?: -1
        this.selectedYear = bundle?.getInt("selectedYear", -1) ?: -1
        this.viewModel =
            ViewModelProvider(this, this.viewModelFactory).get(ArchiveBillViewModel::class.java)
        setContentView(R.layout.activity_billing_archive)
        // Slides this screen up while the previous one holds still; onBackPressed reverses it.
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        this.archiveBillingToolbar = findViewById(R.id.archive_billing_toolbar)
        this.archiveBillingToolbar.title = getString(R.string.billing)
        setSupportActionBar(archiveBillingToolbar)
        this.archiveBillingCoordinatorLayout = findViewById(R.id.archiveBillingCoordinatorLayout)

        this.monthTotal = findViewById(R.id.month_total)

        this.monthDaysOfPresence = findViewById(R.id.month_days)

        this.monthNightOfPresence = findViewById(R.id.month_night)

        this.billLayout = findViewById(R.id.billing_layout)

        this.noBillLayout = findViewById(R.id.no_bill_layout)

        this.accordTime = findViewById(R.id.accord_time)

        this.downloadBilling = findViewById(R.id.download_billing)
        this.downloadProgress = findViewById(R.id.download_progress)

        // The click swaps the link for the progress bar first. The download observer swaps them
        // back when a result arrives.
        this.downloadBilling.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@ArchiveBillActivity.downloadProgress.setVisibility(View.VISIBLE)
                this@ArchiveBillActivity.downloadBilling.setVisibility(View.INVISIBLE)
                // Only download once a month and a year have been picked
                if (this@ArchiveBillActivity.getSelectedMonth() != -1 && this@ArchiveBillActivity.getSelectedYear() != -1) {
                    // This view model call takes year first, then month.
                    this@ArchiveBillActivity.viewModel.downloadArchivedBilling(
                            this@ArchiveBillActivity.getSelectedYear(),
                            this@ArchiveBillActivity.getSelectedMonth()
                    )
                }
            }
        })

        this.pajemploiMontant = findViewById(R.id.pajemploi_montant)

        this.pajemploiDetails = findViewById(R.id.pajemploi_details)

        this.selectedMonthText = findViewById(R.id.selected_month)

        this.pajemploiMontantIdenmnite = findViewById(R.id.pajemploi_montant_indemnites)

        this.pajemploiDetailsIdemnite = findViewById(R.id.pajemploi_indemnite_details)

        this.noBillMessage = findViewById(R.id.no_bill_message)

        this.selectMonthCenter = findViewById(R.id.select_month_center)
        this.selectMonthTop = findViewById(R.id.select_month_top)
        this.selectMonthCenter.setLabel(R.string.choisir_un_mois)
        this.selectMonthTop.setLabel(R.string.changer_de_mois)
        this.selectMonthCenter.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                this@ArchiveBillActivity.showMonthPicker(true)
            }
        })
        this.selectMonthTop.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                this@ArchiveBillActivity.showMonthPicker(false)
            }
        })

        // Observers are registered only after every view field is assigned, because their
        // callbacks write to those lateinit fields.
        this.observeViewModel()

        this.viewModel.archivedBillingMonth()
    }

    override fun onDateSet(picker: DatePicker?, i: Int, i2: Int, i3: Int) {
        // Forwards the standard DatePickerDialog result to the view model unchanged, with year,
        // zero-based month and day.
        this.viewModel.onDateSelected(i, i2, i3)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes through onBackPressed so it gets the same exit animation.
        // super.onOptionsItemSelected is still called afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
