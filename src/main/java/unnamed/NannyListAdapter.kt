/*
 * Shows nannies in a RecyclerView, each row with a name and edit and delete icons. setNannies
 * replaces the whole list and redraws every row. bind wires each row's icons to the
 * NannyActionListener given at construction, so edits and deletions are left to that listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.MamAssmat

class NannyListAdapter(val listener: NannyActionListener) :
    RecyclerView.Adapter<NannyListAdapter.NannyViewHolder>() {

    private val nannyList = ArrayList<MamAssmat>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NannyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mam_nanny, parent, false)
        return NannyViewHolder(view)
    }

    override fun onBindViewHolder(holder: NannyViewHolder, position: Int) {
        val nanny = nannyList[position]
        holder.bind(nanny)
    }

    override fun getItemCount(): Int = nannyList.size

    fun setNannies(nannies: List<MamAssmat>) {
        nannyList.clear()
        nannyList.addAll(nannies)
        notifyDataSetChanged()
    }

    inner class NannyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(R.id.nanny_name)
        private val deleteButton: ImageView = itemView.findViewById(R.id.delete_nanny)
        private val editButton: ImageView = itemView.findViewById(R.id.edit_nanny)

        fun bind(nanny: MamAssmat) {
            // Null parts are dropped before joining, so firstname null and name "Dupont" gives
            // "Dupont", and both null give an empty name.
            nameView.text = listOfNotNull(nanny.firstname, nanny.name).joinToString(" ")

            // Listeners are set again on each bind, so a recycled row reports the nanny it now
            // shows, not the one it held before. Delete passes only the id, while edit passes the
            // whole object.
            deleteButton.setOnClickListener {
                listener.onDeleteNanny(nanny.id)
            }

            editButton.setOnClickListener {
                listener.onEditNanny(nanny)
            }
        }
    }

    // Interface pour gérer les actions sur les nannies (modifier, supprimer)
    interface NannyActionListener {
        fun onEditNanny(nanny: MamAssmat)
        fun onDeleteNanny(nannyId: String)
    }
}
