/*
 * Shows the list of parents passed to the constructor in a RecyclerView, one row each with type,
 * full name, phone and email. getItemCount reads the caller's list directly, so the row count
 * follows whatever that list holds. Tapping the phone or email icon hands the value to the
 * InputListener. The phone goes to onInputChanged and the email to onInputError.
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

class ParentListAdapter(
    val context: Context,
    val parents: ArrayList<ParentData>,
    val callback: InputListener
) : RecyclerView.Adapter<ParentListAdapter.ParentViewHolder>() {

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.bind(parents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        return ParentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_parent, parent, false)
        )
    }


    inner class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val typeText = itemView.findViewById<TextView>(R.id.parent_type)
        val nameText = itemView.findViewById<TextView>(R.id.parent_name)
        val phoneText = itemView.findViewById<TextView>(R.id.parent_phone)
        val emailText = itemView.findViewById<TextView>(R.id.parent_email)

        val phoneButton = itemView.findViewById<ImageView>(R.id.action_phone)
        val emailButton = itemView.findViewById<ImageView>(R.id.action_email)

        fun bind(parentViewModel: ParentData) {
            // The type code goes through ParentType.fromCode to pick a localized generic name
            // string.
            typeText.text = context.getString(
                ParentType.fromCode(parentViewModel.type).genericNameRes
            )
            nameText.text = "${parentViewModel.firtsname} ${parentViewModel.name}"
            phoneText.text = parentViewModel.phone
            emailText.text = parentViewModel.email

            val phone = parentViewModel.phone
            // Each action icon is shown only when its value is non-null and non-empty. Its click
            // sends the value captured at this bind.
            if (phone != null && phone.isNotEmpty()) {
                phoneButton.visibility = View.VISIBLE
                phoneButton.setOnClickListener {
                    callback.onInputChanged(phone)
                }

            } else {
                phoneButton.visibility = View.GONE
            }
            val email = parentViewModel.email
            if (email != null && email.isNotEmpty()) {
                emailButton.visibility = View.VISIBLE
                emailButton.setOnClickListener {
                    // Email taps are reported through onInputError, the second callback of the
                    // same listener.
                    callback.onInputError(email)
                }

            } else {
                emailButton.visibility = View.GONE
            }
        }

    }

    override fun getItemCount(): Int {
       return parents.size
    }
}
