/*
 * Shows full names from a list of MamAssmat entries in a drop-down, bypassing the ArrayAdapter's
 * own storage. getCount, getItem and both view methods read the nannies list, which setNannies
 * replaces before notifying observers. The row at position 0 is drawn gray and every other row
 * black.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.MamAssmat

class NannyAdapter(context: Context, layout: Int) : ArrayAdapter<String>(context, layout) {
    private var nannies: ArrayList<MamAssmat> = arrayListOf()

    override fun getItem(position: Int): String = nannies[position].getFullName()

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = nannies.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Each call inflates a fresh item_nanny_filter row and ignores convertView.
        val nannyLayout = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.item_nanny_filter, parent, false)
        val field = nannyLayout.findViewById<TextView>(R.id.name)

        if(position > 0) {
            field.setTextColor(Color.BLACK)
        } else {
            field.setTextColor(Color.GRAY)
        }

        field.text = nannies[position].getFullName()
        return nannyLayout
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The row built from the constructor's layout is cast to TextView, so that layout's root
        // must be a TextView.
        val view = super.getView(position, convertView, parent)
        val field = view as TextView
        field.text = nannies[position].getFullName()

        if(position > 0) {
            field.setTextColor(Color.BLACK)
        } else {
            field.setTextColor(Color.GRAY)
        }

        return field
    }

    fun setNannies(nannies: ArrayList<MamAssmat>) {
        // The caller's list is kept by reference, not copied.
        this.nannies = nannies
        this.notifyDataSetChanged()
    }

}
