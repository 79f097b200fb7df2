/*
 * Shows a list of Alert objects as message cards in a RecyclerView, styled by who sent each alert
 * and whether it has been read or answered. setAlerts replaces the whole list, onCreateViewHolder
 * inflates item_alert, and onBindViewHolder passes the alert at that position to
 * AlertViewHolder.bind. bind sets the card color, side margins, date texts and visible controls,
 * and sends button clicks to the AlertListener given to the constructor. The three margins are
 * computed once in init and shared by every holder.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Alert

class AlertAdapter (val itemClickListener: AlertListener, val context: Context) :
		RecyclerView.Adapter<AlertAdapter.AlertViewHolder>() {

	private val verticalMargin: Int
	private val nearMargin: Int
	/**
	 * farMargin (50) is larger than nearMargin (16), so the side that gets farMargin pushes the
	 * card toward the opposite edge.
	 */
	private val farMargin: Int

	private val alertList = ArrayList<Alert>()

	init {

		verticalMargin = DimensionUtils.toPx(context, 16f)
		nearMargin = DimensionUtils.toPx(context, 16f)
		farMargin = DimensionUtils.toPx(context, 50f)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
		val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.item_alert, parent, false)

		return AlertViewHolder(view)
	}

	override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
		val alert = alertList[position]

		holder.bind(alert)
	}

	override fun getItemCount(): Int {
		return alertList.size
	}

	/**
	 * addAll copies the items into alertList, so later changes to the caller's list do not show
	 * until setAlerts is called again.
	 */
	fun setAlerts(list: List<Alert>) {
		alertList.clear()
		alertList.addAll(list)
		notifyDataSetChanged()
	}

	inner class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private val card: CardView
		private val messageText: TextView
		private val dateText: TextView
		private val actionLayout: LinearLayout
		private val responseButton: Button
		private val readButton: Button
		private val responseMessage: TextView
		private val responseDate: TextView
		private val deleteButton: ImageView

		init {
			card = itemView.findViewById(R.id.container)
			messageText = itemView.findViewById(R.id.alertMessage)
			dateText = itemView.findViewById(R.id.alertDate)
			actionLayout = itemView.findViewById(R.id.actionLayout)
			responseButton = itemView.findViewById(R.id.responseButton)
			readButton = itemView.findViewById(R.id.readButton)
			responseMessage = itemView.findViewById(R.id.responseMessage)
			responseDate = itemView.findViewById(R.id.responseDate)
			deleteButton = itemView.findViewById(R.id.deleteAlert)
			val separator: RelativeLayout = itemView.findViewById(R.id.alertItemSeparator)
		}

		/**
		 * Every branch sets the visibility of each view it uses, because recycled holders would
		 * otherwise keep the state of the previously bound alert.
		 */
		fun bind(alert: Alert) {
			messageText.text = alert.value

			// Parent-side alerts get a white card with farMargin on the right, no delete button,
			// and reply/read actions while unanswered.
			if (alert.way == FamilyRole.PARENT.code) {
				card.setCardBackgroundColor(Color.WHITE)
				// alert.date must be non-null here and in the other branch, or the !! throws.
				dateText.text = "${context.getString(R.string.meassage_replay_the)} ${alert.date!!.getDateAsStringInSmallFormat()} à ${alert.date!!.getLocalTimeAsString()}"
				setCardMargins(card, nearMargin, verticalMargin, farMargin, verticalMargin)
				deleteButton.visibility = View.GONE

				// Neither read nor answered yet, so only the two action buttons are shown.
				if(alert.dateComment == null && alert.dateCheck == null) {
					responseMessage.visibility = View.GONE
					responseDate.visibility = View.GONE
					actionLayout.visibility = View.VISIBLE

					responseButton.setOnClickListener {
						itemClickListener.onAlertDismissed(alert)
					}

					readButton.setOnClickListener {
						itemClickListener.onAlertUpdated(alert)
					}
				} else {
					responseDate.visibility = View.VISIBLE
					actionLayout.visibility = View.GONE

					// From the outer else, at least one date is set; read but not answered shows
					// the read date, and INVISIBLE keeps the message's space in the layout.
					if(alert.dateCheck != null && alert.dateComment == null) {
						responseDate.text = "${context.getString(R.string.meassage_read_the)} ${alert.dateCheck!!.getDateAsStringInSmallFormat()} à ${alert.dateCheck!!.getLocalTimeAsString()}"

						responseMessage.visibility = View.INVISIBLE
					} else {
						// Reached only when dateComment is set, so its !! holds; this date has no
						// prefix text, unlike the other side.
						responseMessage.visibility = View.VISIBLE
						responseDate.text = "${alert.dateComment!!.getDateAsStringInSmallFormat()} à ${alert.dateComment!!.getLocalTimeAsString()}"
						responseMessage.text = alert.comment
					}
				}
			} else {
				// Alerts from the other side get the colored card with farMargin on the left and a
				// delete button that reports alert.id.
				card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.user_send_message_color))
				dateText.text = "${context.getString(R.string.meassage_send_the)} ${alert.date!!.getDateAsStringInSmallFormat()} à ${alert.date!!.getLocalTimeAsString()}"
				setCardMargins(card, farMargin, verticalMargin, nearMargin, verticalMargin)
				deleteButton.visibility = View.VISIBLE
				actionLayout.visibility = View.GONE

				deleteButton.setOnClickListener {
					itemClickListener.onChildSelected(alert.id)
				}

				// Without a read or reply date, the message view shows the no-answer string
				// instead of a comment.
				if(alert.dateComment == null && alert.dateCheck == null) {
					responseDate.visibility = View.GONE
					responseMessage.visibility = View.VISIBLE
					responseMessage.setText(R.string.reply_no_anwer)
				} else {
					responseDate.visibility = View.VISIBLE

					if(alert.dateCheck != null && alert.dateComment == null) {
						responseMessage.visibility = View.GONE
						responseDate.text = "${context.getString(R.string.meassage_read_the)} ${alert.dateCheck!!.getDateAsStringInSmallFormat()} à ${alert.dateCheck!!.getLocalTimeAsString()}"
					} else {
						responseMessage.visibility = View.VISIBLE
						responseDate.text = "${context.getString(R.string.meassage_replay_the)} ${alert.dateComment!!.getDateAsStringInSmallFormat()} à ${alert.dateComment!!.getLocalTimeAsString()}"
						responseMessage.text = alert.comment
					}
				}
			}
		}

		/**
		 * Margins change only if the view's layout params are MarginLayoutParams; otherwise
		 * nothing happens. requestLayout makes the new margins take effect.
		 */
		fun setCardMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
			if (v.layoutParams is MarginLayoutParams) {
				val p = v.layoutParams as MarginLayoutParams
				p.setMargins(left, top, right, bottom)
				v.requestLayout()
			}
		}
	}
}
