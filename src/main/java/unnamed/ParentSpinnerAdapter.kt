/*
 * Adapts a list of Parent objects for a spinner, building the closed view and the drop-down rows
 * the same way. Each row's R.id.name shows a label for the parentType code.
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

class ParentSpinnerAdapter(mContext: Context, private val layoutResource: Int, private val objects: List<Parent>)
    : ArrayAdapter<Parent>(mContext, layoutResource, 0, objects) {

    private val adapterContext = mContext
    val inflater: LayoutInflater = LayoutInflater.from(adapterContext)

    fun createView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val view = inflater.inflate(layoutResource, parent, false)

        val parentType = view.findViewById<TextView>(R.id.name)

        // Code 0 shows the literal "La nounou". Other codes use ParentType.fromCode's informal
        // name. For ParentType.OTHER with a non-null parentOtherPrecison, the label becomes
        // "<informal name> : <firstname>".
        if (objects[position].parentType == 0) {
            parentType.text = "La nounou"
        } else {
            when (val type = ParentType.fromCode(objects[position].parentType)) {

                ParentType.OTHER -> {
                    if (objects[position].parentOtherPrecison != null) {
                        parentType.text = "${context.getString(type.informalNameRes)} : ${objects[position].firstname}"
                    } else {
                        parentType.setText(type.informalNameRes)
                    }
                }

                else -> parentType.setText(type.informalNameRes)
            }
        }

        return view
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }


    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }
}
