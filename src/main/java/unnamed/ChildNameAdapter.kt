/*
 * Supplies child full names to a drop-down from its own children list, which setChildren replaces
 * before notifying observers, while the ArrayAdapter's built-in storage stays unused. getCount,
 * getItem, getView and getDropDownView all index that list. Both views draw position 0 gray and
 * every later position black.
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
import com.dalrelio.boonounou.data.model.Child

class ChildNameAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource) {

    private var children: ArrayList<Child> = ArrayList()

    override fun getItem(position: Int): String? {
        return children[position].fullName
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_nanny_filter, parent, false)
        val textView = view.findViewById<TextView>(R.id.name)
        if (position > 0) {
            textView.setTextColor(Color.BLACK)
        } else {
            textView.setTextColor(Color.GRAY)
        }

        textView.text = children[position].fullName
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed view comes from the base layout given by the constructor's resource and is
        // cast, so that layout's root must be a TextView.
        val textView = super.getView(position, convertView, parent) as TextView
        textView.text = children[position].fullName

        if (position > 0) {
            textView.setTextColor(Color.BLACK)
        } else {
            textView.setTextColor(Color.GRAY)
        }

        return textView
    }

    override fun getCount(): Int {
        return children.size
    }

    /**
     * Stores the caller's list itself, not a copy, so later outside edits change what the adapter
     * reads.
     */
    fun setChildren(children: ArrayList<Child>) {
        this.children = children
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
