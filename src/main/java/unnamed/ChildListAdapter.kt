/*
 * Shows a list of children in a RecyclerView and turns taps on each row into ChildListener calls.
 * setChildren replaces the adapter's own copy of the list and redraws every row. Each
 * ChildViewHolder looks up its views once, and bind fills them from one ChildViewModel: state
 * colour, schedules, badges, picture or initial, birthday and transmission button. bind must set
 * every view on both branches, because holders are recycled. The holder is also the click listener
 * for the row, the search view and the transmission button, and it routes each click by view id.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.GlideException
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.CircleImageView

/**
 * context is used for colours, strings and Glide loads in every bind; callback is handed to each
 * holder and receives all row clicks.
 */
class ChildListAdapter(private val context: Context, private val callback: ChildListener) : RecyclerView.Adapter<ChildListAdapter.ChildViewHolder>() {
    /**
     * The adapter's own copy of the list: setChildren copies the caller's items, so later changes
     * to the caller's list do not reach the rows until setChildren is called again.
     */
    private val childList = ArrayList<ChildViewModel>()

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        holder.bind(childList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are read against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_child_list, parent, false);
        return ChildViewHolder(view, callback);
    }

    /**
     * Clears and refills in place, then notifyDataSetChanged rebinds all visible rows; an empty
     * list leaves zero rows.
     */
    fun setChildren(childList: List<ChildViewModel>) {
        this.childList.clear()
        this.childList.addAll(childList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return childList.size
    }


    /**
     * Inner so it can use the adapter's context; the view lookups below run once per holder, not
     * once per bind.
     */
    inner class ChildViewHolder(itemView: View, private val callback: ChildListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }
        
        /**
         * Adapter position from the last bind, passed back unchanged in every callback.
         */
        private var position = 0
        private var childViewModel: ChildViewModel? = null

        private val pictureView: CircleImageView = itemView.findViewById(R.id.childPicture)
        private val nameView: TextView = itemView.findViewById(R.id.child_name)
        private val scheduleView: TextView = itemView.findViewById(R.id.child_schedule)
        private val parentNumberView: TextView = itemView.findViewById(R.id.parent_number)
        private val stateView: TextView = itemView.findViewById(R.id.child_state)
        private val initialView: TextView = itemView.findViewById(R.id.child_initial)
        private val searchView: View = itemView.findViewById(R.id.search)
        private val badgeLayout: RelativeLayout = itemView.findViewById(R.id.badgeLayout)
        private val badgeCountView: TextView = itemView.findViewById(R.id.badgeCount)
        private val birthdayLayout: LinearLayout = itemView.findViewById(R.id.birthday_layout)
        private val nightScheduleView: TextView = itemView.findViewById(R.id.night_schedule)
        private val nightImageView: ImageView = itemView.findViewById(R.id.night_image)
        private val transmissionButton: Button = itemView.findViewById(R.id.day_transmission)
        private val premiumBadgeView: TextView = itemView.findViewById(R.id.premium_badge)

        fun bind(childViewModel: ChildViewModel, position: Int) {
            // childViewModel is kept so onClick can read the identifier and state of the row that
            // was last bound.
            this.position = position
            this.childViewModel = childViewModel

            nameView.text = childViewModel.name
            // mutate gives this row its own copy of the background drawable, so the colour filter
            // does not tint other rows that share the same drawable.
            stateView.background.mutate()
                    .setColorFilter(ContextCompat.getColor(context, childViewModel.state.colorRes), PorterDuff.Mode.SRC_ATOP)
            stateView.setText(childViewModel.state.label)
            scheduleView.visibility = View.VISIBLE;
            scheduleView.text = childViewModel.schedule
            parentNumberView.text = childViewModel.parentsNumbers

            /**
             * If show premium badge
             */
            if (childViewModel.needToShowPremiumBadge) {
                premiumBadgeView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift between children.
                premiumBadgeView.visibility = View.INVISIBLE
            }
            if (childViewModel.state == ChildState.ARRIVE_NIGHT) {
                nightImageView.visibility = View.VISIBLE
            } else {
                nightImageView.visibility = View.INVISIBLE
            }
            // a child in holidays has no schedule
            if (childViewModel.isInHolidays) {
                nightScheduleView.setTextColor(ContextCompat.getColor(context,R.color.boo_grey_light_indicator))
                scheduleView.setTextColor(ContextCompat.getColor(context,R.color.boo_grey_light_indicator))
                // Replaces the schedule text set a few lines above, so a child in holidays never
                // shows their schedule.
                scheduleView.setText(R.string.no_schedule_in_holidays)
            } else {
                nightScheduleView.setTextColor(Color.BLACK)
                scheduleView.setTextColor(Color.BLACK)
                scheduleView.text = childViewModel.schedule
            }
            if (childViewModel.nightSchedule.isNullOrEmpty()) {
                nightScheduleView.visibility = View.GONE
            } else {
                nightScheduleView.visibility = View.VISIBLE
                nightScheduleView.text = childViewModel.nightSchedule
                // Compares the model's schedule, not the view's text: with nightSchedule "20:00 -
                // 07:00" and a schedule equal to the no_schedule string, only the night line is
                // shown.
                if (childViewModel.schedule == context.getString(R.string.no_schedule)) {
                    scheduleView.visibility = View.GONE
                }
            }

            // For example, 3 unread messages shows the badge with "3"; 0 or a negative count hides
            // it and resets the text.
            if (childViewModel.unreadMessage > 0) {
                badgeLayout.visibility = View.VISIBLE
                badgeCountView.text = childViewModel.unreadMessage.toString()
            } else {
                badgeLayout.visibility = View.INVISIBLE
                badgeCountView.text = "0"
            }

            if (childViewModel.picturePath.isNullOrEmpty()) {
                // Clearing cancels any load still running for the child this recycled holder
                // showed before, so that child's picture cannot land in this row.
                Glide.with(context).clear(pictureView)
                initialView.visibility = View.VISIBLE
                initialView.text = childViewModel.initital
                pictureView.visibility = View.GONE
            } else {
                pictureView.visibility = View.VISIBLE
                initialView.visibility = View.GONE
                // The image is resized to 200 by 200 pixels, and DiskCacheStrategy.ALL keeps both
                // the source and the resized image on disk.
                Glide.with(context)
                        .load(childViewModel.picturePath)
                        .override(200, 200)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Drawable> {
                            // falls back to the initial when the picture cannot be loaded
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false.apply {
                                // The block runs and then false is returned, so Glide still
                                // handles the failure itself; pictureView stays visible while the
                                // initial is shown as well.
                                initialView.visibility = View.VISIBLE
                                initialView.text = childViewModel.initital
                            }

                            // Returning false lets Glide put the loaded drawable into pictureView.
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false

                        })
                        .into(pictureView)
            }
            if (childViewModel.isBirthday) {
                birthdayLayout.visibility = View.VISIBLE
            } else {
                birthdayLayout.visibility = View.GONE
            }
            if (childViewModel.hasTransmission) {
                transmissionButton.visibility = View.VISIBLE
            } else {
                transmissionButton.visibility = View.GONE
            }
            // Set on every bind to the same holder; onClick tells these views and the whole row
            // apart by id.
            searchView.setOnClickListener(this)
            transmissionButton.setOnClickListener(this)
        }
        
        /**
         * Clicks depend on bind having run first, since childViewModel is read with !!; a tap on
         * any other part of the row reports the current state.
         */
        override fun onClick(v: View) {
            when {
                v.id == R.id.search -> {
                    callback.onChildSelected(childViewModel!!.childIdentifier, position)
                }
                v.id == R.id.day_transmission -> {
                    callback.onTransmissionRequested(childViewModel!!.childIdentifier, position, childViewModel!!.state)
                }
                else -> {
                    callback.onChildStateSelected(childViewModel!!.state, childViewModel!!.childIdentifier, position)
                }
            }
        }
    }
}
