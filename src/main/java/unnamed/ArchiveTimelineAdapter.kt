/*
 * Shows a list of timeline events in a RecyclerView, each drawn either as a text entry or as a
 * picture entry loaded with Glide. submitList replaces the whole list and rebinds every row. bind
 * sets the visibility of every view on each call, since a recycled row still shows the state of
 * the event it held before. In picture rows the event message is the image source; the show button
 * passes it to listener, and the Glide callbacks switch between the picture and the error layout
 * once loading ends.
 */
package unnamed

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.GlideException
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.SquaredImageView

class ArchiveTimelineAdapter(private val context: Context, var listener: TimelineEventListCallback) : RecyclerView.Adapter<ArchiveTimelineAdapter.TimelineViewHolder>() {
    private val events = arrayListOf<TimeLineEventViewModel>()
    /**
     * Center crop first, then corners rounded with a radius of 20 pixels. Being a public var, a
     * replacement only affects rows bound afterwards.
     */
    var requestOptions: RequestOptions = RequestOptions()
        .transform(CenterCrop(), RoundedCorners(20))
    private val format = DateFormat.getTimeFormat(context)

    /**
     * Copies the items into the adapter's own list, so later changes to newList do not show until
     * it is submitted again. notifyDataSetChanged rebinds every row without diffing.
     */
    fun submitList(newList: List<TimeLineEventViewModel>) {
        events.clear()
        events.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_timeline,
            parent, false
        )
        return TimelineViewHolder(itemView)
    }

    override fun getItemCount(): Int = events.size

    /**
     * Inner so bind can reach the adapter's context, listener and requestOptions.
     */
    inner class TimelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeText = itemView.findViewById<TextView>(R.id.time)
        private val smiley = itemView.findViewById<ImageView>(R.id.smiley)
        private val iconView = itemView.findViewById<ImageView>(R.id.eventIcone)
        private val messageText = itemView.findViewById<TextView>(R.id.message)
        private val titleText = itemView.findViewById<TextView>(R.id.title)
        private val commentText = itemView.findViewById<TextView>(R.id.comment)
        private val normalLayout = itemView.findViewById<LinearLayout>(R.id.eventNormaLayout)
        private val pictureLayout = itemView.findViewById<LinearLayout>(R.id.pictureLayout)
        private val pictureView = itemView.findViewById<SquaredImageView>(R.id.picture)
        private val commentPictureText = itemView.findViewById<TextView>(R.id.commentPicture)
        private val pictureErrorLayout = itemView.findViewById<LinearLayout>(R.id.pictureError)
        private val showPictureButton = itemView.findViewById<Button>(R.id.showPicture)
        private val pauseLayout = itemView.findViewById<LinearLayout>(R.id.pauseLayout)

        fun bind(timeLineEventViewModel: TimeLineEventViewModel) {
            // A smiley of 0 means none; any other value shows its mood icon.
            if (timeLineEventViewModel.smiley != 0) {
                val level = Mood.fromCode(timeLineEventViewModel.smiley)
                smiley.visibility = View.VISIBLE
                smiley.setImageDrawable(ContextCompat.getDrawable(context, level.iconRes))
            } else
                smiley.visibility = View.GONE

            timeText.text = timeLineEventViewModel.eventTimeAsString
            titleText.text = timeLineEventViewModel.eventTitle

            // Since && binds tighter than ||, NIGHT_ARRIVAL always shows the pause layout, while
            // RESUME and ARRIVAL show it only below the first row.
            if (timeLineEventViewModel.eventType == EventType.RESUME && adapterPosition > 0 || timeLineEventViewModel.eventType == EventType.NIGHT_ARRIVAL ||
                (timeLineEventViewModel.eventType == EventType.ARRIVAL && adapterPosition > 0)
            ) {
                pauseLayout.visibility = View.VISIBLE
            } else
                pauseLayout.visibility = View.GONE
            // Text events use the normal layout and picture events the picture layout; the other
            // layout is hidden each time.
            if (!timeLineEventViewModel.isPicture) {
                normalLayout.visibility = View.VISIBLE
                pictureLayout.visibility = View.GONE
                messageText.text = timeLineEventViewModel.eventMessage
                // A null or empty comment hides the view, so a recycled row does not keep the
                // previous event's comment.
                if (timeLineEventViewModel.eventComments.isNullOrEmpty()) {
                    commentText.visibility = View.GONE
                } else {
                    commentText.visibility = View.VISIBLE
                    commentText.text = timeLineEventViewModel.eventComments
                }
                iconView.setImageResource(timeLineEventViewModel.eventIconeId)
            } else {
                iconView.setImageResource(timeLineEventViewModel.eventIconeId)
                // Replaced on every bind, so the click passes this event's message and not that of
                // the event the row held before.
                showPictureButton.setOnClickListener {
                    listener.onShowPicture(timeLineEventViewModel.eventMessage)
                }
                normalLayout.visibility = View.GONE
                pictureLayout.visibility = View.VISIBLE
                // Reset before loading starts; the Glide callbacks below then set the final state.
                pictureErrorLayout.visibility = View.GONE
                pictureView.visibility = View.VISIBLE
                if (!timeLineEventViewModel.eventMessage.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(timeLineEventViewModel.eventMessage)
                        .apply(this@ArchiveTimelineAdapter.requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                pictureErrorLayout.visibility = View.VISIBLE
                                pictureView.visibility = View.GONE
                                showPictureButton.visibility = View.GONE
                                // Returning false lets Glide carry on with its default handling of
                                // the failure on the target.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                pictureErrorLayout.visibility = View.GONE
                                pictureView.visibility = View.VISIBLE
                                showPictureButton.visibility = View.VISIBLE
                                // Returning false lets Glide put the drawable into pictureView
                                // itself.
                                return false
                            }
                        })
                        .into(pictureView)

                } else {
                    // Clearing cancels any load still pending from the row's earlier binding, so a
                    // late image cannot appear over the error layout.
                    Glide.with(context).clear(pictureView)
                    pictureErrorLayout.visibility = View.VISIBLE
                    pictureView.visibility = View.GONE
                    showPictureButton.visibility = View.GONE
                }
                // Same empty-comment rule as in text rows, but applied to the caption under the
                // picture.
                if (timeLineEventViewModel.eventComments.isNullOrEmpty()) {
                    commentPictureText.visibility = View.GONE
                } else {
                    commentPictureText.visibility = View.VISIBLE
                    commentPictureText.text = timeLineEventViewModel.eventComments
                }
            }
        }
    }
}
