/*
 * Shows the selectable moods in a RecyclerView and keeps at most one of them selected.
 * selectedMood is the only changing state. clearSelection and selectMood change it and rebind
 * every row, and onBindViewHolder marks the row whose mood matches it. A tap updates the selection
 * first and then tells the listener, so the adapter's state already matches when the listener
 * runs.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

/**
 * The moods of the day note (every mood but NONE), one tappable icon each; the picked one is shown
 * selected. Tapping it again clears the choice.
 */
class MoodAdapter(private val context: Context, private val listener: MoodListener) :
    RecyclerView.Adapter<MoodAdapter.MoodViewHolder>() {

    /**
     * Built once from the enum's declaration order minus NONE. Positions index this list, so the
     * enum order sets the row order.
     */
    private val moods = Mood.values().filter { it != Mood.NONE }
    private var selectedMood: Mood? = null

    fun clearSelection() {
        selectedMood = null
        notifyDataSetChanged()
    }

    fun selectMood(mood: Mood) {
        // NONE has no row, so it maps to no selection. For example, selectMood(Mood.NONE) leaves
        // every row unselected.
        selectedMood = if (mood == Mood.NONE) null else mood
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoodViewHolder =
        MoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mood, parent, false))

    override fun getItemCount(): Int = moods.size

    override fun onBindViewHolder(holder: MoodViewHolder, position: Int) {
        val mood = moods[position]
        holder.icon.setImageResource(mood.iconRes)
        holder.label.setText(mood.labelRes)
        // Set on every bind because a recycled view keeps the selected state of the row it showed
        // before.
        holder.itemView.isSelected = mood == selectedMood
        // Rebound each time so that a recycled row reports the mood it now shows and compares it
        // with the current selection when tapped.
        holder.itemView.setOnClickListener {
            if (mood == selectedMood) {
                clearSelection()
                listener.clearSelectedMood()
            } else {
                selectMood(mood)
                listener.onMoodSelected(mood)
            }
        }
    }

    class MoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.moodImage)
        val label: TextView = itemView.findViewById(R.id.moodLabel)
    }
}
