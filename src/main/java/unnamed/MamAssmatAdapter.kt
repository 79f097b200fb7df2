/*
 * An ArrayAdapter that shows each MamAssmat as "Firstname Name" in a single TextView, with the
 * same row used for both the closed spinner view and its dropdown.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.MamAssmat

class MamAssmatAdapter(private val mContext: Context,
                       @param:LayoutRes private val layoutResId: Int,
                       private val objects: List<MamAssmat>) : ArrayAdapter<MamAssmat>(mContext, layoutResId, 0, objects) {

    private val inflater: LayoutInflater

    init {

        this.inflater = LayoutInflater.from(mContext)
    }

    /**
     * Inflates layoutResId on every call and fills R.id.name with the capitalized first name and
     * name, e.g. "jane", "doe" becomes "Jane Doe".
     */
    private fun getRowView(position: Int, convertView: View?, parent: ViewGroup): View {
        var _convertView = convertView
        _convertView = inflater.inflate(
                layoutResId,
                parent,
                false)
        val textViewName = _convertView!!.findViewById<TextView>(R.id.name)
        val model = objects[position]
        textViewName.text = model.firstname?.capitalize() + " " + model.name?.capitalize()

        return _convertView
    }

    /**
     * The dropdown rows and the selected view are built the same way.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getRowView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getRowView(position, convertView, parent)
    }
}
