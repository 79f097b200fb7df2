/*
 * Shows one transmission in a bottom sheet, built entirely from argument values stored under the
 * companion keys. For an ordinary transmission it shows the message, an optional comment, the date
 * line and a mood row. For a missing transmission it instead builds an absence message from the
 * reason code. When the caller requests it, it shows a button that passes the child id, comment,
 * reason and a message to the MissingPresenceCallback. The click swaps the button for a loader,
 * and showMissingButton swaps it back.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat.getDrawable
import com.dalrelio.boonounou.R

class TransmissionFragment : BaseBottomSheetFragment() {

    lateinit var transmissionTimeText: TextView
    lateinit var messageText: TextView
    lateinit var commentText: TextView
    lateinit var commentLabelText: TextView
    lateinit var moodImage: ImageView

    lateinit var missingLabelText: TextView

    lateinit var missingButton : Button

    lateinit var missingLoader : ProgressBar


    /**
     * Must be assigned before onViewCreated runs, since the button's click listener is attached
     * only when this is non-null at that moment.
     */
    var transmission: MissingPresenceCallback? = null


    /**
     * The Bundle keys shared by the code that builds this sheet's arguments and by onViewCreated.
     */
    companion object {

        val messageKey = "KEY_FOR_MESSAGE"
        val commentKey = "KEY_FOR_COMMENT"
        val dateKey = "KEY_FOR_DATE"
        val moodKey = "KEY_FOR_MOOD"
        val childIdKey = "KEY_FOR_CHILD_ID"
        val childFirstNameKey = "KEY_FOR_CHILD_FIRSNAME"
        val childListFlagKey = "IS_FOR_CHILD_LIST"
        val missingTransmissionKey = "KEY_IS_MISSING_TRANSMISSION"
        val missingReasonKey = "KEY_MISSING_REASON_VALUE"
        val needDisplayMissingActionKey = "KEY_IS_NEED_DISPLAY_MISSING_ACTION"
        // Presence details that the timeline and search screens pass along with a transmission.
        val hasDataKey = "KEY_HAS_DATA"
        val presenceCommentKey = "KEY_FOR_PRESENCE_COMMENT"
        val isPresenceKey = "KEY_IS_PRESENCE"
        val isPresentKey = "KEY_IS_PRESENT"
        // The absence reason that the callers send as the transmission's lastNight: the value read as missingReasonValue.
        val lastNightKey = missingReasonKey
        val isNightKey = "KEY_IS_NIGHT"
        val isSpecialKey = "KEY_IS_SPECIAL"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_botton_sheet_transmission, container, false)

    /**
     * Reverses the swap made by the missing-button click; INVISIBLE keeps the loader's space in
     * the layout.
     */
    fun showMissingButton(){
        missingLoader.visibility = View.INVISIBLE
        missingButton.visibility = View.VISIBLE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        transmissionTimeText = view.findViewById(R.id.transmission_time)
        messageText = view.findViewById(R.id.transmission_message)
        commentText = view.findViewById(R.id.transmission_comment)
        commentLabelText = view.findViewById(R.id.transmission_comment_label)
        moodImage = view.findViewById(R.id.transmission_mood)
        missingLabelText = view.findViewById(R.id.transmission_mood_label)
        missingButton = view.findViewById(R.id.action_send_missing)
        missingLoader = view.findViewById(R.id.action_send_missing_loader)

        // A non-null arguments Bundle is required. Absent ints read as 0 and absent booleans as
        // false, so a missing reason means no reason.
        val message = arguments!!.getString(messageKey)
        val comment = arguments!!.getString(commentKey)
        val date = arguments!!.getString(dateKey)
        val mood = arguments!!.getInt(moodKey)
        val isForChildList = arguments!!.getBoolean(childListFlagKey, false)
        val isForMissingTransmission = arguments!!.getBoolean(missingTransmissionKey, false)
        val missingReasonValue = arguments!!.getInt(missingReasonKey)
        if (message != null) {
            messageText.text = message
        }
        if (!comment.isNullOrEmpty()) {
            commentLabelText.visibility = View.VISIBLE
            commentText.text = comment
        }

        if (date != null) {
            // The child-list variant uses a string that also takes the child's first name along
            // with the date.
            if (isForChildList) {
                transmissionTimeText.text = getString(
                    R.string.transmission_des_parents_child_list,
                    arguments!!.getString(childFirstNameKey),
                    date
                )
            } else {
                transmissionTimeText.text = getString(R.string.transmission_des_parents, date)
            }
        }

        val currentMood = Mood.fromCode(mood)

        // The mood row appears only for an ordinary transmission whose mood is not Mood.NONE; its
        // label is the mood_transmission text followed directly by the mood's label.
        if (!isForMissingTransmission && (currentMood != Mood.NONE)) {
            val moodLabelRes = getString(currentMood.labelRes)
            moodImage.visibility = View.VISIBLE
            missingLabelText.visibility = View.VISIBLE
            missingLabelText.text = getString(R.string.mood_transmission) + moodLabelRes
            moodImage.setImageDrawable(
                getDrawable(
                    context!!,
                    currentMood.iconRes
                )
            )
        }

        if (isForMissingTransmission) {
            var missingTransmissionMessage =
                getString(R.string.missing_today_bottom_sheet)
            // A reason of 0 means no reason, and a positive value indexes raison_array, so a
            // reason of 2 shows the array's third entry.
            if (missingReasonValue == 0) {
                missingTransmissionMessage += getString(R.string.no_reason)
            } else {
                missingTransmissionMessage += getString(
                    R.string.reason_value,
                    context!!.resources.getStringArray(R.array.raison_array)[missingReasonValue]
                )
            }
            messageText.text = missingTransmissionMessage
            val needDisplayMissingAction =
                arguments!!.getBoolean(needDisplayMissingActionKey)
            // The button shows whenever the flag is set, but it gets a handler only with a
            // non-empty child id and a callback present; otherwise tapping it does nothing.
            if (needDisplayMissingAction) {
                missingButton.visibility = View.VISIBLE
                val childId = arguments!!.getString(childIdKey)
                if (!childId.isNullOrEmpty() && transmission != null) {
                    missingButton.setOnClickListener { view ->
                        var missingTransmisionMessage = getString(R.string.tranmisson_missing_message)
                        if(missingReasonValue > 0){
                            missingTransmisionMessage += "\n"+getString(R.string.reason_value, context!!.resources.getStringArray(R.array.raison_array)[missingReasonValue])
                        }

                        // Hiding the button while the loader shows prevents another tap until
                        // showMissingButton restores it.
                        missingLoader.visibility = View.VISIBLE
                        missingButton.visibility = View.INVISIBLE

                        // A null comment is sent as an empty string.
                        transmission!!.onResult(childId,comment?:"", missingReasonValue,missingTransmisionMessage)

                    }
                }
            }
        } else {
            // In missing mode the absence message replaces the plain message, so the plain message
            // is set here only in this branch.
            if (message != null) {
                messageText.text = message
            }
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
