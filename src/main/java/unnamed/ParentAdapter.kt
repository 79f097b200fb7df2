/*
 * Lists Parent records in a RecyclerView, one row per entry of parentList, showing the type, name,
 * email and phone. The adapter reads the list it was given directly, so callers who change it must
 * notify the adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Parent

class ParentAdapter(val parentList: ArrayList<Parent>) :
        RecyclerView.Adapter<ParentAdapter.ParentViewHolder>() {


    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.bind(parentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_archive_parent, parent, false)
        return ParentViewHolder(view)
    }

    override fun getItemCount(): Int = parentList.size


    inner class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val typeView = itemView.findViewById<TextView>(R.id.parent_type)
        val nameView = itemView.findViewById<TextView>(R.id.parent_name)
        val phoneView = itemView.findViewById<TextView>(R.id.parent_phone)
        val emailView = itemView.findViewById<TextView>(R.id.parent_email)

        fun bind(parent: Parent) {

            // ParentType.fromCode maps the stored code to a type whose generic name resource is
            // displayed.
            typeView.setText(ParentType.fromCode(parent.parentType).genericNameRes)
            // The name shows only when firstname is present. With firstname "Ana" and no name it
            // reads "Ana " with a trailing space. With no firstname the field is blank even if
            // name is set.
            nameView.text = if (!parent.firstname.isNullOrEmpty()) "${parent.firstname} ${if (!parent.name.isNullOrEmpty()) parent.name else ""}" else ""
            if (parent.email.isNullOrEmpty()) {
                // A missing email shows placeholder text, and the view's visibility is left as it
                // was.
                emailView.setText(R.string.no_email_address)
            } else {
                emailView.visibility = View.VISIBLE
                emailView.text = parent.email
            }
            if (parent.tel.isNullOrEmpty()) {
                // INVISIBLE keeps the row's space so the layout does not shift. VISIBLE is set
                // again below because recycled holders may arrive hidden.
                phoneView.visibility = View.INVISIBLE
            } else {
                phoneView.visibility = View.VISIBLE
                phoneView.text = parent.tel
            }
        }
    }
}
