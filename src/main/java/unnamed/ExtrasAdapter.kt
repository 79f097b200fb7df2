/*
 * Shows a list of billing extras in a RecyclerView, one row per extra, with its price followed by
 * the given currency symbol, its label and its comment. setExtras replaces the whole list and
 * redraws every row. Each row's edit and delete buttons call back into the ExtraAdapterListener
 * with that extra, or its bill id, and with the row's index.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.BillingExtra

class ExtrasAdapter(context: Context, val extraAdapterListener: ExtraAdapterListener, val symbol : String) : RecyclerView.Adapter<ExtrasAdapter.ExtraViewHolder>() {

    interface ExtraAdapterListener {
        fun onEditExtra(billingExtra: BillingExtra, position: Int)
        fun onDeleteExtra(billId: Long, position: Int)
    }


    /**
     * A copy owned by the adapter, holding the last list given to setExtras; getItemCount and
     * binding both read from it.
     */
    private val extras = ArrayList<BillingExtra>()

    override fun onBindViewHolder(holder: ExtraViewHolder, i: Int) {
        val extra = extras.get(i)
        holder.bind(extra, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ExtraViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_billing_extra, parent, false)
        return ExtraViewHolder(view)
    }

    fun setExtras(list : List<BillingExtra>) {
        this.extras.clear()
        this.extras.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return extras.size
    }


    inner class ExtraViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val priceText : TextView = itemView.findViewById(R.id.item_extra_price)
        private val labelText : TextView = itemView.findViewById(R.id.item_extra_label)
        private val commentsText : TextView = itemView.findViewById(R.id.item_extra_comments)
        private val editButton : RelativeLayout = itemView.findViewById(R.id.action_edit_extra)
        private val deleteButton : RelativeLayout = itemView.findViewById(R.id.action_delete_extra)

        fun bind(billingExtra: BillingExtra, position : Int) {
            // The price is formatted by formatTwoDecimals, then followed by a space and the
            // symbol.
            priceText.text = billingExtra.totalRate.formatTwoDecimals() + " " + symbol
            labelText.text = billingExtra.label
            commentsText.text = billingExtra.comment

            // The index passed is the one at bind time. Listeners are replaced on every bind, so a
            // recycled row never keeps an old extra.
            editButton.setOnClickListener { extraAdapterListener.onEditExtra(billingExtra, position) }
            deleteButton.setOnClickListener { extraAdapterListener.onDeleteExtra(billingExtra.billId, position) }

        }

    }

}
