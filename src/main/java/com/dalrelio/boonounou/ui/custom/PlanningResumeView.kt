/*
 * Inflates the custom_planning_resume layout into a CardView and shows a PlanningViewModel's start
 * and end dates, each split into day number, month name and year, along with a label for the
 * planning type. Two buttons report this card's fixed position, index, to an ItemActionListener.
 * All of this binding happens in bindViews, which is called from init, so the lateinit fields and
 * click listeners are ready once construction returns.
 */
package com.dalrelio.boonounou.ui.custom

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dalrelio.boonounou.R
import java.util.HashMap
import unnamed.ItemActionListener
import unnamed.PlanningViewModel
import unnamed.ViewIdResources
import unnamed.getDayNumber
import unnamed.getMonthName
import unnamed.getYearForDate

class PlanningResumeView(
    context: Context,
    val createPlanningViewModel: PlanningViewModel,
    val planningResumeClickListener: ItemActionListener,
    val index: Int
) : CardView(context) {
    /**
     * These lateinit fields are assigned in bindViews during init. Reading one before init has run
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var startingDay: TextView
    lateinit var startingMonth: TextView
    lateinit var endingDay: TextView
    lateinit var endingMonth: TextView
    lateinit var planningType: TextView
    lateinit var endingYear: TextView
    lateinit var startingYear: TextView

    init {
        bindViews()
    }

    fun bindViews() {
        // With this as the root, inflate attaches the layout to the card and returns the card
        // itself, so each view.findViewById call searches only inside this card.
        val view = View.inflate(context, R.layout.custom_planning_resume, this)
        startingDay = view.findViewById(R.id.starting_day)
        startingMonth = view.findViewById(R.id.starting_month)
        endingDay = view.findViewById(R.id.ending_day)
        endingMonth = view.findViewById(R.id.ending_month)
        planningType = view.findViewById(R.id.planning_type)
        startingYear = view.findViewById(R.id.starting_year)
        endingYear = view.findViewById(R.id.ending_year)

        // Both startingDate and endingDate must be non-null by the time the view is built; the !!
        // operator throws a NullPointerException otherwise.
        startingDay.text = getDayNumber(createPlanningViewModel.startingDate!!).toString()
        startingMonth.text = getMonthName(createPlanningViewModel.startingDate!!)
        startingYear.text = getYearForDate(createPlanningViewModel.startingDate!!).toString()
        endingDay.text = getDayNumber(createPlanningViewModel.endingDate!!).toString()
        endingMonth.text = getMonthName(createPlanningViewModel.endingDate!!)
        endingYear.text = getYearForDate(createPlanningViewModel.endingDate!!).toString()
        planningType.setText(createPlanningViewModel.enumPlanningType.labelRes)

        (findCachedViewById(ViewIdResources.modify_planning) as Button).setOnClickListener {
            planningResumeClickListener.onItemRemoved(index)
        }
        (findCachedViewById(ViewIdResources.delete_planning) as Button).setOnClickListener {
            planningResumeClickListener.onItemAttached(index, this)
        }
    }

    /**
     * This is the same lazy id-to-view cache used by the parent card: a null entry triggers a new
     * lookup, and a view that was found is kept for later calls.
     */
    var viewCache: HashMap<Int, View?>? = null
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
