/*
 * Inflates the custom_parent layout into this LinearLayout as soon as it is constructed, then
 * fills the type label, full name, phone and email from a ParentData. The delete icon is wired to
 * pass the parent's list index to a PageSelectedListener. Every view lookup goes through
 * findCachedViewById, which keeps a lazily created map from view id to view, so a view that was
 * found once is not searched for again.
 */
package com.dalrelio.boonounou.ui.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrelio.boonounou.R
import java.util.HashMap
import unnamed.PageSelectedListener
import unnamed.ParentData
import unnamed.ParentType
import unnamed.ViewIdResources

class ParentCustomView(
    context: Context,
    val parentViewModel: ParentData,
    private val editParentClickListener: PageSelectedListener
) : LinearLayout(context) {

    init {
        bindViews()
    }

    fun bindViews() {
        View.inflate(context, R.layout.custom_parent, this)

        // The type label shows the free text in otherPrecision only when the code resolves to
        // OTHER and that text is non-empty. In every other case it shows the type's generic string
        // resource.
        val parentType = ParentType.fromCode(parentViewModel.type)
        val otherType = parentViewModel.otherPrecision
        if (parentType == ParentType.OTHER && otherType != null && otherType.isNotEmpty()) {
            (findCachedViewById(ViewIdResources.parentType) as TextView?)!!.text = otherType
        } else {
            (findCachedViewById(ViewIdResources.parentType) as TextView?)!!.setText(parentType.genericNameRes)
        }

        (findCachedViewById(ViewIdResources.parentName) as TextView?)!!.text = "${parentViewModel.firtsname} ${parentViewModel.name}"
        // A null or empty phone or email makes its field INVISIBLE rather than GONE, so the field
        // still takes up its space and the rows stay aligned.
        if (parentViewModel.phone != null && parentViewModel.phone!!.isNotEmpty())
            (findCachedViewById(ViewIdResources.parentPhone) as TextView?)!!.text = parentViewModel.phone
        else (findCachedViewById(ViewIdResources.parentPhone) as TextView?)!!.visibility = View.INVISIBLE
        if (parentViewModel.email != null && parentViewModel.email!!.isNotEmpty())
            (findCachedViewById(ViewIdResources.parentEmail) as TextView?)!!.text = parentViewModel.email
        else (findCachedViewById(ViewIdResources.parentEmail) as TextView?)!!.visibility = View.INVISIBLE
        // An index of -1 or lower leaves the delete icon with no click listener, so tapping it
        // does nothing.
        if (parentViewModel.indexInList > -1) {
            (findCachedViewById(ViewIdResources.delete) as ImageView).setOnClickListener {
                editParentClickListener.onPageSelected(parentViewModel.indexInList)
            }
        }

    }

    var viewCache: HashMap<Int, View?>? = null
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        // A null entry, whether the id was never seen or findViewById returned null earlier,
        // causes a fresh findViewById. Only views that were actually found stay cached.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
