/*
 * Shows one row per presence sheet day, with a date, day and night sections, their times and an
 * error label. setDetails replaces the list and redraws all rows. bind sets every view's
 * visibility and color on each call, because recycled rows keep whatever the previous item left.
 */
package unnamed

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

/**
 * context supplies the pink color and the formatted time strings.
 */
class PresenceSheetDetailsAdapter(var context:Context) :
    RecyclerView.Adapter<PresenceSheetDetailsAdapter.DetailsViewHolder>() {

    private val detailsList = ArrayList<PresenceSheetDetails>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_presence_sheet_details, parent, false)
        return DetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        val details = detailsList[position]
        holder.bind(details)
    }

    override fun getItemCount(): Int = detailsList.size

    fun setDetails(details: List<PresenceSheetDetails>) {
        detailsList.clear()
        detailsList.addAll(details)
        notifyDataSetChanged()
    }

    inner class DetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayDate: TextView = itemView.findViewById(R.id.details_day)
        private val noDataText: TextView = itemView.findViewById(R.id.noDataTextView)

        private val dayText: TextView = itemView.findViewById(R.id.day_text)
        private val dayTime: TextView = itemView.findViewById(R.id.day_time)
        private val nightText: TextView = itemView.findViewById(R.id.night_text)
        private val nightTime: TextView = itemView.findViewById(R.id.night_time)
        private val dayLayout: LinearLayout = itemView.findViewById(R.id.day_layout)
        private val nightLayout: LinearLayout = itemView.findViewById(R.id.night_layout)
        private val dayError: TextView = itemView.findViewById(R.id.day_error)

        fun bind(presenceSheetDetailsModel: PresenceSheetDetails) {


                dayDate.text = presenceSheetDetailsModel.date

            // The error label is shown when hasDayError is true and hidden otherwise.
            if(!presenceSheetDetailsModel.hasDayError && !presenceSheetDetailsModel.hasDayError){
                dayError.visibility = View.GONE
            } else {
                dayError.visibility = View.VISIBLE
            }

            if(!presenceSheetDetailsModel.hasDayError && !presenceSheetDetailsModel.hasDayError){
                dayError.visibility = View.GONE
            } else {
                noDataText.visibility = View.VISIBLE
            }

                // This check settles the no-data label whatever the step above set. The label is
                // shown only when both dayText and nightText are empty, so a row with only a night
                // entry hides it.
                if(presenceSheetDetailsModel.dayText.isEmpty() && presenceSheetDetailsModel.nightText.isEmpty()){
                    noDataText.visibility = View.VISIBLE
                } else {
                    noDataText.visibility = View.GONE
                }

            if (presenceSheetDetailsModel.dayText.isNotEmpty()) {
                dayLayout.visibility = View.VISIBLE
                dayText.text = presenceSheetDetailsModel.dayText

                // Both branches set a color, so a recycled row that showed a missing day in pink
                // goes back to black for a present one.
                if (presenceSheetDetailsModel.isMissingDay) {
                    dayText.setTextColor(ContextCompat.getColor(context, R.color.boo_pink))
                } else {
                    dayText.setTextColor(Color.BLACK)
                }
            } else {
                dayLayout.visibility = View.GONE
            }

            // Time rows are hidden separately from their sections, so a day with text but an empty
            // dayTime shows the text without a time line. The time is inserted into the
            // present_time_detail string.
            if (presenceSheetDetailsModel.dayTime.isNotEmpty()) {
                dayTime.visibility = View.VISIBLE
                dayTime.text =
                    context.getString(R.string.present_time_detail, presenceSheetDetailsModel.dayTime)
            } else {
                dayTime.visibility = View.GONE
            }


            // Unlike the day text, the night text keeps its layout color; nothing here marks a
            // missing night.
            if (presenceSheetDetailsModel.nightText.isNotEmpty()) {

                nightLayout.visibility = View.VISIBLE

                nightText.text = presenceSheetDetailsModel.nightText

            } else {
                nightLayout.visibility = View.GONE
            }

            // Mirrors the day time row: hidden when nightTime is empty, otherwise formatted with
            // the same present_time_detail string.
            if (presenceSheetDetailsModel.nightTime.isNotEmpty()) {
                nightTime.visibility = View.VISIBLE
                nightTime.text =
                    context.getString(R.string.present_time_detail, presenceSheetDetailsModel.nightTime)
            } else {
                nightTime.visibility = View.GONE
            }



        }
    }
}
