/*
 * Spinner adapter that labels each Parent by its parent type, using one row builder for both the
 * closed spinner and its drop-down list. Rows are inflated from layoutResId and only their
 * R.id.name TextView is written, so that layout must contain one.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Parent

class ArrivalParentSpinnerAdapter(private val mContext: Context, private val layoutResId: Int, private val parents: List<Parent>) : ArrayAdapter<Parent>(mContext, layoutResId, 0, parents) {
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call, for both the spinner and its drop-down.
        val view = inflater.inflate(layoutResId, parent, false)
        val name = view.findViewById<TextView>(R.id.name)
        // From here on, parent names the Parent and shadows the ViewGroup argument, so the inflate
        // call above must stay before this line.
        val parent = parents[position]
        // Position 0 always reads "unspecified", whatever Parent is stored there.
        if (position == 0) {
            name.text = context.getString(R.string.unspecified)
        } else {
            val parentType = ParentType.fromCode(parent.parentType)
            if (parentType != ParentType.OTHER) {
                name.setText(parentType.informalNameRes)
            } else if (null != parent.parentOtherPrecison) {
                // For OTHER with parentOtherPrecison set, the label is the type's informal name,
                // then " : ", then the parent's firstname.
                name.text = context.getString(parentType.informalNameRes) + " : " + parent.firstname
            } else {
                name.setText(parentType.informalNameRes)
            }
        }
        return view
    }

}
