/*
 * A collapsible header shows the selected child as a round picture or an initial, next to the
 * child's name, and can open a list of children below it. setChildList fills the list and selects
 * the first child. Tapping the header or a list row goes through toggleChildList, which flips
 * expanded, the body's visibility and the arrow animation together. Picking a row also updates the
 * header and passes the child and its position to the ChildClickListener set by setListener.
 * Pictures load through Glide with a circle crop and all disk caching.
 */
package com.dalrelio.booparent.ui.custom

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalrelio.boonounou.R
import unnamed.ChildMenuAdapter
import unnamed.CarouselChildViewModel
import unnamed.CustomChildMenuInternalListener

class ChildMenuCustomView(
    context: Context,
    val attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet) {

    private val selectedChildName : TextView
    private val childRecycler : RecyclerView
    private val arrowIcon : ImageView
    private val pictureView : ImageView
    private val initialText : TextView
    private val bodyLayout : LinearLayout
    private val selectedChildLayout : RelativeLayout
    private val layoutTransition : LayoutTransition
    private val imageOptions : RequestOptions

    private var listener : ChildClickListener? = null

    /**
     * Public, but setting it directly does not change bodyLayout or the arrow. Only
     * toggleChildList keeps the three matched.
     */
    var expanded : Boolean = false

    init {
        inflate(context, R.layout.custom_child_menu, this)

        selectedChildName = findViewById(R.id.selected_child)
        childRecycler = findViewById(R.id.child_list)
        arrowIcon = findViewById(R.id.arrow)
        pictureView = findViewById(R.id.picture)
        initialText = findViewById(R.id.initial)
        bodyLayout = findViewById(R.id.body)
        selectedChildLayout = findViewById(R.id.selectedChildLayout)

        val childrenContainer : ViewGroup = findViewById((R.id.main_container))
        // main_container must have a LayoutTransition in its layout, because this non-null field
        // cannot hold a missing one.
        layoutTransition = childrenContainer.layoutTransition
        // CHANGING also animates the container's own resize when bodyLayout appears or disappears,
        // not just the child itself.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        selectedChildLayout.setOnClickListener {
            toggleChildList()
        }

        imageOptions = RequestOptions()
    }

    var childAdapter : ChildMenuAdapter? = null

    private var childList = arrayListOf<CarouselChildViewModel>()

    private fun animateArrow(image : ImageView) {
        // expanded is read before toggleChildList flips it. While the list is open, the up-to-down
        // arrow plays as the list closes.
        val imageResource =
            if (expanded) R.drawable.animated_double_arrow_up_to_down else R.drawable.animated_double_arrow_down_to_up
        image.setImageResource(imageResource)
        (image.drawable as Animatable).start()
    }

    fun toggleChildList() {
        // Taps made while a transition runs are dropped, so expanded and the body's visibility
        // cannot drift apart mid-animation.
        if (!layoutTransition.isRunning) {
            animateArrow(arrowIcon)
            if (expanded) {
                expanded = false
                bodyLayout.visibility = View.GONE
            } else {
                expanded = true
                bodyLayout.visibility = View.VISIBLE
            }
        }

    }

    fun loadPicture(url : String) {
        pictureView.visibility = View.VISIBLE
        Glide.with(context)
            .load(url)
            .apply(imageOptions.circleCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .addListener(ImageLoadListener())
            .into(pictureView)
    }

    /**
     * Both callbacks return false, so Glide still handles the failure and sets the loaded drawable
     * on the target itself.
     */
    class ImageLoadListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: com.bumptech.glide.load.DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    private fun setSelectedChild(child : CarouselChildViewModel) {
        val picturePath = child.picturePath
        // A null or empty path shows the initial and hides the picture. Otherwise the initial is
        // hidden and loadPicture makes the picture visible.
        if (picturePath.isNullOrEmpty()) {
            initialText.visibility = View.VISIBLE
            pictureView.visibility = View.GONE
            initialText.text = child.initital
        } else {
            initialText.visibility = View.GONE
            loadPicture(picturePath)
        }
        selectedChildName.text = child.name
    }

    fun setChildList(childList : ArrayList<CarouselChildViewModel>) {
        // The adapter is built only on the first call with two or more children. Later calls only
        // submit the new list. A single child fills just the header, and an empty list changes
        // nothing.
        if (childList.size > 1) {
            if (childAdapter == null) {
                childAdapter = ChildMenuAdapter(context, object : CustomChildMenuInternalListener {
                    // The list is open when a row can be tapped, so this toggle closes it. The
                    // listener is told only if one has been set.
                    override fun onChildClicked(child: CarouselChildViewModel, position: Int) {
                        toggleChildList()
                        setSelectedChild(child)
                        listener?.onChildSelected(child, position)
                    }
                })
                childRecycler.adapter = childAdapter
            }
            childAdapter?.submitList(childList)
            setSelectedChild(childList[0])
        } else if (childList.size == 1) {
            setSelectedChild(childList[0])
        }
    }

    fun setListener(childClickListener : ChildClickListener) {
        listener = childClickListener
    }

    interface ChildClickListener {
        fun onChildSelected(child : CarouselChildViewModel, position : Int)
    }


}
