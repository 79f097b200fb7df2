/*
 * Adapts a list of Child objects for a spinner. The closed view and the drop-down rows are built
 * the same way, through createView. Each row is inflated from layoutResource, and its R.id.name
 * TextView shows the child's first name and then last name, each capitalized.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child

class ChildSpinnerAdapter(mContext: Context, private val layoutResource: Int, private val objects: List<Child>)
    : ArrayAdapter<Child>(mContext, layoutResource, 0, objects) {

    private val adapterContext = mContext
    val inflater: LayoutInflater = LayoutInflater.from(adapterContext)

    /**
     * A new view is inflated on every call, and recycledView is not read. The !! on childFirstname
     * and childName throws a NullPointerException if either is null for that position.
     */
    fun createView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val view = inflater.inflate(layoutResource, parent, false)

        val childName = view.findViewById<TextView>(R.id.name)
        childName.text = "${objects[position].childFirstname!!.capitalize()} ${objects[position].childName!!.capitalize()}"

        return view
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }


    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }
}
