/*
 * Dialog form for a meal event with three kinds, meal, baby bottle and snack, kept mutually
 * exclusive by click listeners that also swap the bottle quantity layout and the rating layout.
 * The good, medium and bad rating views set subType and message as they are picked, and
 * prepareSubmit turns the form into subType, value, message, times and comment, remapping the
 * rating for snacks. renderEvent stores an event that bindViews then loads through fillFromEvent.
 * Views are looked up once through viewCache, which onDestroyView clears.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView

class MealEventFragment : EventDialogFragment() {

    /**
     * Maps view id to found view; created lazily and cleared with the view, so lookups after
     * re-creation hit the new hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Meal needs no branch here: subType and message already hold what the last rating pick set.
     */
    override fun prepareSubmit() {

        if (findCachedViewById<RadioButton>(ViewIdResources.babyBottle)!!.isChecked) {
            this.subType = MealEventType.BABY_BOTTLE.value
            // An empty quantity stores the no_quantity_data string; otherwise the typed text
            // followed by unit_ml, e.g. 120 gives 120 plus that unit string. Message gets the same
            // text.
            this.value = if (findCachedViewById<EditText>(ViewIdResources.mealValue)!!.text.toString().isEmpty()) getString(R.string.no_quantity_data)  else findCachedViewById<EditText>(ViewIdResources.mealValue)!!.text.toString() + context!!.getString(R.string.unit_ml)
            this.message = if (findCachedViewById<EditText>(ViewIdResources.mealValue)!!.text.toString().isEmpty()) getString(R.string.no_quantity_data)  else findCachedViewById<EditText>(ViewIdResources.mealValue)!!.text.toString() + context!!.getString(R.string.unit_ml)

        } else if (findCachedViewById<RadioButton>(ViewIdResources.snack_meal_event)!!.isChecked) {
            // Message is left as the rating picker set it; only subType moves to the snack
            // variant, and with no rating selected it falls to SNACK_BAD.
            this.value = getString(R.string.snack_meal_event_message)
            if (findCachedViewById<TextView>(ViewIdResources.mealGood)!!.isSelected) {
                this.subType = MealEventType.SNACK_GOOD.value
            } else if (findCachedViewById<TextView>(ViewIdResources.mealMedium)!!.isSelected) {
                this.subType = MealEventType.SNACK_AVERAGE.value

            } else {
                this.subType = MealEventType.SNACK_BAD.value

            }
        }

        findCachedViewById<TimeTextView>(ViewIdResources.eventTime)!!.timeInLong.let {
            this.onTimestampTick(it)
            this.onTimestampReset(it)
        }
        this.comment = findCachedViewById<EditText>(ViewIdResources.mealComment)!!.text.toString()
    }

    override fun initViews() {
        this.eventType = EventType.MEAL
    }

    override fun bindViews(v: View ) {

        // Defaults to the meal kind with the bottle layout hidden; fillFromEvent may override this
        // below.
        findCachedViewById<RadioButton>(ViewIdResources.meal)!!.isChecked = true
        findCachedViewById<RelativeLayout>(ViewIdResources.babyBottleLayout)!!.visibility = View.GONE

        // Each listener unchecks the other two buttons itself and shows the layout for its kind:
        // the quantity layout for bottle, the rating layout for meal and snack.
        findCachedViewById<RadioButton>(ViewIdResources.meal)!!.setOnClickListener {
            if (findCachedViewById<RadioButton>(ViewIdResources.meal)!!.isChecked) {
                findCachedViewById<RadioButton>(ViewIdResources.babyBottle)!!.isChecked = false
                findCachedViewById<RadioButton>(ViewIdResources.snack_meal_event)!!.isChecked = false
                findCachedViewById<RelativeLayout>(ViewIdResources.babyBottleLayout)!!.visibility = View.GONE
                findCachedViewById<LinearLayout>(ViewIdResources.mealLayout)!!.visibility = View.VISIBLE
            }
        }

        findCachedViewById<RadioButton>(ViewIdResources.babyBottle)!!.setOnClickListener {
            if (findCachedViewById<RadioButton>(ViewIdResources.babyBottle)!!.isChecked) {
                findCachedViewById<RadioButton>(ViewIdResources.meal)!!.isChecked = false
                findCachedViewById<RadioButton>(ViewIdResources.snack_meal_event)!!.isChecked = false
                findCachedViewById<RelativeLayout>(ViewIdResources.babyBottleLayout)!!.visibility = View.VISIBLE
                findCachedViewById<LinearLayout>(ViewIdResources.mealLayout)!!.visibility = View.GONE
            }
        }

        findCachedViewById<RadioButton>(ViewIdResources.snack_meal_event)!!.setOnClickListener {
            if (findCachedViewById<RadioButton>(ViewIdResources.snack_meal_event)!!.isChecked) {
                findCachedViewById<RadioButton>(ViewIdResources.meal)!!.isChecked = false
                findCachedViewById<RadioButton>(ViewIdResources.babyBottle)!!.isChecked = false
                findCachedViewById<RelativeLayout>(ViewIdResources.babyBottleLayout)!!.visibility = View.GONE
                findCachedViewById<LinearLayout>(ViewIdResources.mealLayout)!!.visibility = View.VISIBLE
            }
        }


        // Good is the default rating, set directly so that a form submitted untouched still
        // carries a subType and message.
        findCachedViewById<TextView>(ViewIdResources.mealGood)!!.isSelected = true
        this.subType = MealEventType.GOOD.value
        this.message = getString(R.string.meal_message_good)

        findCachedViewById<TextView>(ViewIdResources.mealGood)!!.setOnClickListener {
            selectGoodMeal()
        }

        findCachedViewById<TextView>(ViewIdResources.mealMedium)!!.setOnClickListener {
            selectMediumMeal()
        }

        findCachedViewById<TextView>(ViewIdResources.mealBad)!!.setOnClickListener {
            selectBadMeal()
        }

        // When event is set, as renderEvent does, its data replaces these defaults.
        event?.let { fillFromEvent() }

    }

    /**
     * Marks the form as an update and keeps the event for bindViews to load; it touches no views.
     */
    override fun renderEvent(event: Event) {
        this.isUpdate = true
        this.event = event
    }


    /**
     * Each selector keeps exactly one rating view selected and sets the meal subType and message;
     * prepareSubmit remaps the subType for snacks.
     */
    fun selectGoodMeal() {
        findCachedViewById<TextView>(ViewIdResources.mealGood)!!.isSelected = true
        findCachedViewById<TextView>(ViewIdResources.mealMedium)!!.isSelected = false
        findCachedViewById<TextView>(ViewIdResources.mealBad)!!.isSelected = false
        this.subType = MealEventType.GOOD.value
        this.message = getString(R.string.meal_message_good)
    }

    fun selectMediumMeal() {
        findCachedViewById<TextView>(ViewIdResources.mealGood)!!.isSelected = false
        findCachedViewById<TextView>(ViewIdResources.mealMedium)!!.isSelected = true
        findCachedViewById<TextView>(ViewIdResources.mealBad)!!.isSelected = false
        this.subType = MealEventType.MEDIUM.value
        this.message = getString(R.string.meal_message_average)
    }

    fun selectBadMeal() {
        findCachedViewById<TextView>(ViewIdResources.mealGood)!!.isSelected = false
        findCachedViewById<TextView>(ViewIdResources.mealMedium)!!.isSelected = false
        findCachedViewById<TextView>(ViewIdResources.mealBad)!!.isSelected = true
        this.subType = MealEventType.BAD.value
        this.message = getString(R.string.meal_message_bad)
    }

    /**
     * Needs event non-null; restores comment, time and kind, then the rating or bottle quantity.
     */
    fun fillFromEvent() {
        findCachedViewById<EditText>(ViewIdResources.mealComment)!!.setText(event!!.comment)
        findCachedViewById<TimeTextView>(ViewIdResources.eventTime)!!.setTime(event!!.begin)

        // Any subType other than bottle or snack lands in the meal branch.
        when(val mealEventType = MealEventType.fromValue(event!!.subType)) {
            MealEventType.BABY_BOTTLE -> {
                findCachedViewById<RadioButton>(ViewIdResources.babyBottle)!!.isChecked = true
                findCachedViewById<RadioButton>(ViewIdResources.meal)!!.isChecked = false
                findCachedViewById<RadioButton>(ViewIdResources.snack_meal_event)!!.isChecked = false

                findCachedViewById<RelativeLayout>(ViewIdResources.babyBottleLayout)!!.visibility = View.VISIBLE
                findCachedViewById<LinearLayout>(ViewIdResources.mealLayout)!!.visibility = View.GONE

                // Strips the unit_ml text so the field holds only the number, the reverse of
                // prepareSubmit; the no_quantity_data placeholder leaves the field empty.
                if (!event!!.value.isNullOrEmpty() && event!!.value!! != getString(R.string.no_quantity_data)) {
                    findCachedViewById<EditText>(ViewIdResources.mealValue)!!.setText(event!!.value!!.replace(getString(R.string.unit_ml), ""))
                }
            }
            MealEventType.SNACK_GOOD,
            MealEventType.SNACK_AVERAGE,
            MealEventType.SNACK_BAD -> {
                findCachedViewById<RadioButton>(ViewIdResources.babyBottle)!!.isChecked = false
                findCachedViewById<RadioButton>(ViewIdResources.meal)!!.isChecked = false
                findCachedViewById<RadioButton>(ViewIdResources.snack_meal_event)!!.isChecked = true

                findCachedViewById<RelativeLayout>(ViewIdResources.babyBottleLayout)!!.visibility = View.GONE
                findCachedViewById<LinearLayout>(ViewIdResources.mealLayout)!!.visibility = View.VISIBLE

                // Snack ratings reuse the meal selectors, which set a meal subType; prepareSubmit
                // maps it back, e.g. SNACK_AVERAGE shows medium and submits as SNACK_AVERAGE.
                when(mealEventType){
                    MealEventType.SNACK_GOOD -> selectGoodMeal()
                    MealEventType.SNACK_AVERAGE -> selectMediumMeal()
                    MealEventType.SNACK_BAD -> selectBadMeal()
                    else -> {

                    }
                }
            }
            else -> {
                findCachedViewById<RadioButton>(ViewIdResources.babyBottle)!!.isChecked = false
                findCachedViewById<RadioButton>(ViewIdResources.meal)!!.isChecked = true
                findCachedViewById<RadioButton>(ViewIdResources.snack_meal_event)!!.isChecked = false

                findCachedViewById<RelativeLayout>(ViewIdResources.babyBottleLayout)!!.visibility = View.GONE
                findCachedViewById<LinearLayout>(ViewIdResources.mealLayout)!!.visibility = View.VISIBLE

                // For other values the default good rating from bindViews stays.
                when(mealEventType){
                    MealEventType.GOOD -> selectGoodMeal()
                    MealEventType.MEDIUM -> selectMediumMeal()
                    MealEventType.BAD -> selectBadMeal()
                    else -> { }
                }
            }

        }
    }

    // Looks a view up once and keeps it until the view is destroyed; null while there is no view.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedViewById(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cachedView = cache[id]
        // A stored null counts as a miss, so an id not yet found is looked up again on each call.
        if (cachedView == null) {
            // Without a view nothing is cached, and the callers' !! throws.
            val root = view ?: return null
            cachedView = root.findViewById<View>(id)
            cache[id] = cachedView
        }
        return cachedView as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied, not dropped, so views from the old hierarchy are never returned.
        viewCache?.clear()
    }
}
