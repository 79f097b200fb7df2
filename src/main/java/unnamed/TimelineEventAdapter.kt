/*
 * Shows a list of timeline events in a RecyclerView. submitEvents replaces the whole list, and
 * each row is filled in onBindViewHolder through TimelineViewHolder.bind. A row uses either the
 * normal layout or the picture layout; picture rows load eventMessage with Glide and switch to an
 * error layout when the load fails or eventMessage is empty. When the editable flag is on, each
 * row's icon becomes a trash button that reports its position to the listener. Long presses,
 * deletions and picture taps all go back through the listener.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.SquaredImageView

class TimelineEventAdapter(
    private val context: Context,
    private val listener: TimelineEventListCallback
) : RecyclerView.Adapter<TimelineEventAdapter.TimelineViewHolder>() {

    private val eventList: MutableList<TimeLineEventViewModel> = mutableListOf()
    /**
     * Built once and shared by every picture load: CenterCrop first, then corners rounded with a
     * 20 pixel radius.
     */
    var requestOptions: RequestOptions
        private set
    private var editable = false

    init {
        DateFormat.getTimeFormat(context)
        val mRequestOptions = RequestOptions()
        requestOptions = mRequestOptions.transform(CenterCrop(), RoundedCorners(20))
    }

    /**
     * Affects only rows bound after the call; nothing is notified here, so visible rows keep their
     * icon until they are rebound, for example by submitEvents.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun submitEvents(eventList: List<TimeLineEventViewModel>) {
        // The list is cleared first, so the given list replaces the old one instead of adding to
        // it; the caller's list is copied, not kept.
        this.eventList.clear()
        this.eventList.addAll(eventList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        return TimelineViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_timeline, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        holder.bind(eventList[position])
    }

    inner class TimelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val pictureView: SquaredImageView
        private val smileyIcon: ImageView = itemView.findViewById(R.id.smiley)
        private val timeText: TextView = itemView.findViewById(R.id.time)
        private val titleText: TextView = itemView.findViewById(R.id.title)
        private val messageText: TextView = itemView.findViewById(R.id.message)
        private val iconView: ImageView = itemView.findViewById(R.id.eventIcone)
        private val commentText: TextView = itemView.findViewById(R.id.comment)

        private val normalLayout: LinearLayout = itemView.findViewById(R.id.eventNormaLayout)
        private val pictureLayout: LinearLayout = itemView.findViewById(R.id.pictureLayout)
        private val pictureErrorLayout: LinearLayout = itemView.findViewById(R.id.pictureError)
        private val showPictureButton: Button = itemView.findViewById(R.id.showPicture)
        private val pictureCommentText: TextView = itemView.findViewById(R.id.commentPicture)

        private val pauseLayout: LinearLayout = itemView.findViewById(R.id.pauseLayout)
        private val itemRoot: View

        fun bind(viewModel: TimeLineEventViewModel) {
            // Set again on every bind so the lambda captures this row's current view model, not
            // one left over from an earlier use of a recycled holder.
            itemRoot.setOnLongClickListener {
                listener.onEventLongClick(viewModel)
                true
            }

            // 0 means no mood. Any other value shows its mood icon (an unknown one that of NONE).
            if (viewModel.smiley == 0) {
                smileyIcon.visibility = GONE
            } else {
                val level = Mood.fromCode(viewModel.smiley)
                smileyIcon.visibility = VISIBLE
                smileyIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, level.iconRes)
                )
            }

            timeText.text = viewModel.eventTimeAsString
            titleText.text = viewModel.eventTitle

            // NIGHT_ARRIVAL always shows the pause band, while RESUME and ARRIVAL show it only
            // after the first row. An ARRIVAL at position 0 hides it, and the same event at
            // position 3 shows it.
            if ((viewModel.eventType === EventType.RESUME && adapterPosition > 0)
                || viewModel.eventType === EventType.NIGHT_ARRIVAL
                || (viewModel.eventType === EventType.ARRIVAL && adapterPosition > 0)
            ) {
                pauseLayout.visibility = VISIBLE
            } else {
                pauseLayout.visibility = GONE
            }

            // Holders are reused, so each branch sets the visibility of both layouts rather than
            // relying on their previous state.
            if (!viewModel.isPicture) {
                normalLayout.visibility = VISIBLE
                pictureLayout.visibility = GONE

                val backgroundResourceId = viewModel.eventIconeId
                messageText.text = viewModel.eventMessage
                if (viewModel.eventComments.isNullOrEmpty()) {
                    commentText.visibility = GONE
                } else {
                    commentText.visibility = VISIBLE
                    commentText.text = viewModel.eventComments
                }

                if (editable) {
                    iconView.setImageResource(R.drawable.ic_trash)
                    iconView.setOnClickListener {
                        // adapterPosition is read when the icon is clicked, so it reflects any
                        // move of the row since it was bound.
                        listener.onDeleteEvent(adapterPosition)
                    }
                } else {
                    iconView.setImageResource(backgroundResourceId)
                    iconView.setOnClickListener(null)
                }
            } else {
                if (editable) {
                    iconView.setImageResource(R.drawable.ic_trash)
                    iconView.setOnClickListener {
                        listener.onDeleteEvent(adapterPosition)
                    }
                } else {
                    val backgroundResourceId = viewModel.eventIconeId
                    iconView.setImageResource(backgroundResourceId)
                    iconView.setOnClickListener(null)
                }
                // In picture rows eventMessage holds the picture source; it is both loaded by
                // Glide and passed on when the picture or the button is tapped.
                pictureView.setOnClickListener {
                    listener.onShowPicture(viewModel.eventMessage)
                }
                showPictureButton.setOnClickListener {
                    listener.onShowPicture(viewModel.eventMessage)
                }
                normalLayout.visibility = GONE
                pictureLayout.visibility = VISIBLE
                // Reset to the loading state before the asynchronous load, because a recycled
                // holder may still show the error layout from an earlier row.
                pictureErrorLayout.visibility = GONE
                pictureView.visibility = VISIBLE
                showPictureButton.visibility = VISIBLE

                if (!viewModel.eventMessage.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(viewModel.eventMessage)
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                pictureErrorLayout.visibility = VISIBLE
                                pictureView.visibility = GONE
                                showPictureButton.visibility = GONE
                                // Returning false lets Glide go on with its normal handling of the
                                // target after the views are switched.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                pictureErrorLayout.visibility = GONE
                                pictureView.visibility = VISIBLE
                                showPictureButton.visibility = VISIBLE
                                // Undoes any error state left on this holder and shows the picture
                                // and its button again.
                                return false
                            }
                        })
                        .into(pictureView)
                } else {
                    // Clearing cancels any pending load into this recycled view, so an image from
                    // an earlier row cannot appear here later.
                    Glide.with(context).clear(pictureView)
                    pictureErrorLayout.visibility = VISIBLE
                    pictureView.visibility = GONE
                    showPictureButton.visibility = GONE
                }

                // Comment
                if (viewModel.eventComments.isNullOrEmpty()) {
                    // The picture layout has its own comment view, separate from commentText in
                    // the normal layout, so it is shown or hidden on its own.
                    pictureCommentText.visibility = GONE
                } else {
                    pictureCommentText.visibility = VISIBLE
                    pictureCommentText.text = viewModel.eventComments
                }
            }
        }

        init {
            itemRoot = itemView
            pictureView = itemView.findViewById(R.id.picture)
        }
    }
}
