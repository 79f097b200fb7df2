package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

/**
 * The care types of CareDialog, one row per CareType in declaration order (so a row's position is
 * its type's ordinal). A tap reports the type; a second tap on the picked row drops it, as
 * CareDialog does with its selection.
 */
class CareAdapter(private val context: Context, private val callback: ResultCallback) :
    RecyclerView.Adapter<CareAdapter.CareViewHolder>() {

    private val types = CareType.values()
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CareViewHolder =
        CareViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grouped_event_activity, parent, false))

    override fun onBindViewHolder(holder: CareViewHolder, position: Int) = holder.bind(types[position], position)

    override fun getItemCount(): Int = types.size

    inner class CareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.activityIcon)
        private val label: TextView = itemView.findViewById(R.id.activityLabel)

        fun bind(type: CareType, position: Int) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, type.iconRes))
            label.setText(type.titleRes)
            itemView.isSelected = position == selectedPosition
            itemView.setOnClickListener {
                setSelectedPosition(if (position == selectedPosition) RecyclerView.NO_POSITION else position)
                callback.onResult(type)
            }
        }
    }
}
