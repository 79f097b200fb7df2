/*
 * Shows timeline events in a RecyclerView, one item_timeline row per event. updateEvents replaces
 * the whole backing list and redraws every row. Each holder binds one event: it picks a text
 * layout or a picture layout and decides whether to show a mood icon and a pause band. The editing
 * flag turns the icon into a trash button whose click reports the row position; a long press
 * reports the event itself, and the picture button reports the event's message. editing is only
 * read at bind time, so a change takes effect only once rows are bound again.
 */
package unnamed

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
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat.getDrawable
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
import java.util.ArrayList

class TimelineAdapter(
    private val context: Context,
    private val callback: TimelineAdapterCallback
) : RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder>() {

    /**
     * The adapter's own list, cleared and refilled by updateEvents, so the caller's list object is
     * not kept.
     */
    private val events = ArrayList<TimeLineEventViewModel>()
    private val dateFormat = DateFormat.getTimeFormat(context)
    var editing = false
    var requestOptions = RequestOptions()

    /**
     * Replaces all rows at once, and notifyDataSetChanged rebinds every visible row with no
     * per-item animations.
     */
    fun updateEvents(newList: List<TimeLineEventViewModel>) {
        events.clear()
        events.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        // The position is passed through so bind can decide the pause band and report the row in
        // editing mode.
        holder.bind(events[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_timeline, parent, false)
        return TimelineViewHolder(view, callback)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * An inner class, so bind can read the adapter's context, editing flag and requestOptions. Its
     * views are looked up once per holder and reused for every event bound to it.
     */
    inner class TimelineViewHolder(itemView: View, val callback: TimelineAdapterCallback) :
        RecyclerView.ViewHolder(itemView) {
        private val timeText: TextView = itemView.findViewById(R.id.time)
        private val iconImage: ImageView = itemView.findViewById(R.id.eventIcone)
        private val messageText: TextView = itemView.findViewById(R.id.message)
        private val titleText: TextView = itemView.findViewById(R.id.title)
        private val commentText: TextView = itemView.findViewById(R.id.comment)
        private val eventNormalLayout: LinearLayout = itemView.findViewById(R.id.eventNormaLayout)
        private val pictureLayout: LinearLayout = itemView.findViewById(R.id.pictureLayout)
        private val pictureView: SquaredImageView = itemView.findViewById(R.id.picture)
        private val commentPictureText: TextView = itemView.findViewById(R.id.commentPicture)
        private val pictureErrorLayout: LinearLayout = itemView.findViewById(R.id.pictureError)
        private val showPictureButton: Button = itemView.findViewById(R.id.showPicture)
        private val pauseLayout: LinearLayout = itemView.findViewById(R.id.pauseLayout)
        private val smileyImage: ImageView = itemView.findViewById(R.id.smiley)

        /**
         * Each branch sets visibility for both states, because a recycled holder may still show
         * the layout of the event it bound before.
         */
        fun bind(event: TimeLineEventViewModel, position: Int) {

            // A smiley of 0 means no mood. Any other value shows its mood icon.
            if (event.smiley == 0) {
                smileyImage.visibility = View.GONE
            } else {
                // Mood.fromCode maps the nonzero code to a mood, and that mood's iconRes is drawn.
                val moodLevel = Mood.fromCode(event.smiley)
                smileyImage.visibility = View.VISIBLE
                smileyImage.setImageDrawable(getDrawable(context, moodLevel.iconRes))
            }

            timeText.text = event.eventTimeAsString
            titleText.text = event.eventTitle

            // Returning true consumes the long press.
            itemView.setOnLongClickListener {
                callback.onChildSelected(event)
                true
            }

            // The pause band shows for every NIGHT_ARRIVAL, and for RESUME or ARRIVAL only when
            // the row is not the first. For example, an ARRIVAL at position 0 hides it and at
            // position 3 shows it.
            if (((event.eventType == EventType.RESUME) && position > 0) ||
                (event.eventType == EventType.NIGHT_ARRIVAL) ||
                ((event.eventType == EventType.ARRIVAL) && position > 0)
            ) {
                pauseLayout.visibility = View.VISIBLE
            } else {
                pauseLayout.visibility = View.GONE
            }


            // For text events, the message goes into messageText and the icon comes from
            // eventIconeId.
            if (!event.isPicture) {
                eventNormalLayout.visibility = View.VISIBLE
                pictureLayout.visibility = View.GONE

                @DrawableRes val resId = event.eventIconeId
                messageText.text = event.eventMessage

                if (event.eventComments.isNullOrEmpty()) {
                    commentText.visibility = View.GONE
                } else {
                    commentText.visibility = View.VISIBLE
                    commentText.text = event.eventComments
                }
                // In editing mode the icon becomes a trash button that reports this row's
                // position. Otherwise its listener is cleared, so a reused holder does not keep a
                // click from an earlier bind.
                if (editing) {
                    iconImage.setImageResource(R.drawable.ic_trash)
                    iconImage.setOnClickListener { callback.onValueSelected(position) }
                } else {
                    iconImage.setImageResource(resId)
                    iconImage.setOnClickListener(null)
                }

            } else {
                if (editing) {
                    iconImage.setImageResource(R.drawable.ic_trash)
                    iconImage.setOnClickListener { callback.onValueSelected(position) }
                } else {
                    iconImage.setImageResource(event.eventIconeId)
                    iconImage.setOnClickListener(null)
                }

                // For picture events, eventMessage serves both as the image source for Glide and
                // as the value passed to onIdSelected.
                showPictureButton.setOnClickListener { callback.onIdSelected(event.eventMessage) }
                eventNormalLayout.visibility = View.GONE
                pictureLayout.visibility = View.VISIBLE
                // The views are reset to the image state before loading; the listener below
                // switches them to the error state if the load fails.
                pictureErrorLayout.visibility = View.GONE
                pictureView.visibility = View.VISIBLE
                // With a null or empty message, any earlier Glide request on this view is cleared
                // so an old image cannot arrive later, and the error state is shown.
                if (event.eventMessage.isNullOrEmpty()) {
                    Glide.with(context).clear(pictureView)
                    pictureErrorLayout.visibility = View.VISIBLE
                    pictureView.visibility = View.GONE
                    // INVISIBLE keeps the button's space in the layout, unlike GONE.
                    showPictureButton.visibility = View.INVISIBLE
                } else {
                    // Adds a center crop followed by corners rounded with a radius of 20 pixels.
                    requestOptions = requestOptions.transform(CenterCrop(), RoundedCorners(20)) as RequestOptions
                    Glide.with(context)
                        .load(event.eventMessage)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(requestOptions)
                        .listener(object : RequestListener<Drawable> {
                            // Returning false lets Glide continue with its usual failure handling
                            // for the target.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                pictureErrorLayout.visibility = View.VISIBLE
                                pictureView.visibility = View.GONE
                                showPictureButton.visibility = View.INVISIBLE
                                return false
                            }

                            // Returning false lets Glide set the drawable on pictureView itself;
                            // this callback only switches the surrounding views to the loaded
                            // state.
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
                                return false
                            }
                        })
                        .into(pictureView)
                }

                // Picture events show their comments in a separate text view inside the picture
                // layout.
                if (event.eventComments.isNullOrEmpty()) {
                    commentPictureText.visibility = View.GONE
                } else {
                    commentPictureText.visibility = View.VISIBLE
                    commentPictureText.text = event.eventComments
                }
            }
        }
    }
}
