/*
 * RecyclerView adapter that shows message exchanges as cards, each with its text and a localized
 * date and time. A message's way field sets its alignment: messages whose way equals the parent
 * role code get a white card pushed toward the left, and all others get a tinted card pushed
 * toward the right. Margins are turned from dp into pixels once, when the adapter is built.
 * addMessage appends to the shared list and tells the view about the new row.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.BooMessageExchange

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MessageAdapter(
    private val context: Context,
    private val messageList: ArrayList<BooMessageExchange>
) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * Worked example: at a screen density of 2.0, 16dp gives 32px here and 50dp gives 100px for
     * sideMargin.
     */
    private val verticalMargin = dpToPx(context, 16f) // 16dp for vertical margin
    private val horizontalMargin = dpToPx(context, 16f) // 16dp for horizontal margin
    /**
     * The wider margin is placed on the side away from which a card leans, which offsets the two
     * roles' cards from each other.
     */
    private val sideMargin = dpToPx(context, 50f)

    /**
     * Appends to the end and returns the new index, so a caller can scroll to it. With 3 messages
     * already in the list, the new one gets index 3 and only that row is announced as inserted.
     */
    fun addMessage(booMessageExchange: BooMessageExchange): Int {
        messageList.add(messageList.size, booMessageExchange)
        notifyItemInserted(messageList.size - 1)
        return messageList.size - 1
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {

        val element = messageList[position]
        holder.bind(element, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        return MessageViewHolder(view)
    }

    override fun getItemCount(): Int = messageList.size

    /**
     * Inner so it can use the adapter's context and margin values.
     */
    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.container)
        private val messageText: TextView = itemView.findViewById(R.id.alertMessage)
        private val dateText: TextView = itemView.findViewById(R.id.alertDate)
        private val delete: ImageView = itemView.findViewById(R.id.deleteAlert)

        fun bind(booMessageExchange: BooMessageExchange, position: Int) {

            messageText.text = booMessageExchange.value

            // Parent messages take left 16dp and right 50dp, so the card leans left. Others take
            // left 50dp and right 16dp, so the card leans right.
            if (booMessageExchange.way == FamilyRole.PARENT.code) {

                // originalDate must be set; the non-null assertion throws otherwise. The text
                // reads as the date, the localized "at" string, then the time.
                dateText.text =
                    formatDate(booMessageExchange.originalDate!!) + " " + context.getString(R.string.at) + " " + formatTime(
                        booMessageExchange.originalDate!!
                    )
                applyMargins(
                    cardView,
                    horizontalMargin,
                    verticalMargin,
                    sideMargin,
                    verticalMargin
                )
                cardView.setCardBackgroundColor(Color.WHITE)

            } else {

                dateText.text =
                    formatDate(booMessageExchange.originalDate!!) + " " + context.getString(R.string.at) + " " + formatTime(
                        booMessageExchange.originalDate!!
                    )
                applyMargins(
                    cardView,
                    sideMargin,
                    verticalMargin,
                    horizontalMargin,
                    verticalMargin
                )
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.search_color
                    )
                )

            }
        }

        /**
         * Changes margins only when the view's layout params support them and does nothing
         * otherwise; requestLayout makes the new margins take effect.
         */
        private fun applyMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
            if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(left, top, right, bottom)
                v.requestLayout()
            }
        }
    }

    companion object {
        /**
         * One formatter shared by every adapter instance: abbreviated weekday, two-digit day,
         * abbreviated month name and four-digit year, in the default locale at the time the class
         * loads.
         */
        private val DATE_FORMAT = SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault())
    }

    private fun formatDate(dateTime: Date): String {
        val formatter = DATE_FORMAT
        // The time zone is set again on each call, so a change to the device's default zone shows
        // up in dates formatted later.
        formatter.timeZone = TimeZone.getDefault()
        return formatter.format(dateTime)
    }

    private fun formatTime(date: Date): String {

        val dateFormat: java.text.DateFormat = DateFormat.getTimeFormat(context) // Vérifie les préférences de
        // l'utilisateur (12h / 24h)
        return dateFormat.format(date)
    }

    /**
     * applyDimension multiplies dp by the display density, and toInt then truncates: 50dp at
     * density 2.625 is 131.25, which gives 131px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()
    }
}
