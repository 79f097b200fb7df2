/*
 * A dialog form records a change event by mapping a radio selection plus a toilet checkbox to a
 * SeatChangeType code and a localized message. The radio buttons sit in three RadioGroups, and
 * listeners make those groups behave as one choice. prepareSubmit turns the form into subType,
 * message and comment. renderEvent stores an existing event and marks the dialog as an update.
 * bindViews then calls fillForm, which reverses the mapping, so an event shows in the form only if
 * it was stored before the views are bound.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView
import java.util.EnumSet

class ChangeEventFragment : EventDialogFragment() {

    /**
     * The buttons are tested in a fixed order: changeSec, changePipi, changeNormal, changeMou. The
     * toilet checkbox picks the _WC variant, so changeMou with the toilet box checked gives
     * SELLE_MOLLE_WC and the selle_molle_toilet message.
     */
    override fun prepareSubmit() {
        // COUCHE_SECHE has no _WC variant, so here the toilet checkbox changes only the message
        // text, not subType.
        if (requireView().findViewById<RadioButton>(ViewIdResources.changeSec).isChecked) {
            subType =
                (SeatChangeType.COUCHE_SECHE).code
            message =
                when {
                    requireView().findViewById<CheckBox>(ViewIdResources.toiletCheckBox).isChecked -> getString(
                        R.string.change_seche_toilets)
                    else -> getString(R.string.change_seche)
                }
        } else if (requireView().findViewById<RadioButton>(ViewIdResources.changePipi).isChecked) {
            when {
                requireView().findViewById<CheckBox>(ViewIdResources.toiletCheckBox).isChecked -> {
                    subType =
                        (SeatChangeType.PIPI_WC).code
                    message = getString(R.string.change_type_enum__pipi_toilet)
                }
                else -> {
                    subType =
                        (SeatChangeType.PIPI).code
                    message = getString(R.string.change_type_enum__pipi)
                }
            }
        } else if (requireView().findViewById<RadioButton>(ViewIdResources.changeNormal).isChecked) {
            when {
                requireView().findViewById<CheckBox>(ViewIdResources.toiletCheckBox).isChecked -> {
                    subType =
                        (SeatChangeType.SELLE_NORMAL_WC).code
                    message = getString(R.string.change_type_enum__selle_normal_toilet)
                }
                else -> {
                    subType =
                        (SeatChangeType.SELLE_NORMAL).code
                    message = getString(R.string.change_type_enum__sell_normal)
                }
            }
        } else if (requireView().findViewById<RadioButton>(ViewIdResources.changeMou).isChecked) {
            when {
                requireView().findViewById<CheckBox>(ViewIdResources.toiletCheckBox).isChecked -> {
                    subType =
                        (SeatChangeType.SELLE_MOLLE_WC).code
                    message = getString(R.string.change_type_enum__selle_molle_toilet)
                }
                else -> {
                    subType =
                        (SeatChangeType.SELLE_MOLLE).code
                    message = getString(R.string.change_type_enum__selle_molle)
                }
            }
        } else {
            // This branch runs when changeDure is checked, but also when no button is checked at
            // all, so an empty selection is submitted as SELLE_DURE.
            when {
                requireView().findViewById<CheckBox>(ViewIdResources.toiletCheckBox).isChecked -> {
                    subType = (SeatChangeType.SELLE_DURE_WC).code
                    message = getString(R.string.change_type_enum__selle_dure_toilet)
                }
                else -> {
                    subType = (SeatChangeType.SELLE_DURE).code
                    message = getString(R.string.change_type_enum__selle_dure)
                }
            }
        }
        // The comment is taken as raw text, so an empty field gives an empty string.
        comment = requireView().findViewById<EditText>(ViewIdResources.commentField).text.toString()
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * The only setup here is tagging the dialog with EventType.CHANGE.
     */
    override fun initViews() {
            eventType = EventType.CHANGE
        }

        /**
         * The second and third groups start cleared. changeSec and changePipi share the listener
         * that clears those two groups, and the other buttons get the listener for their own
         * group.
         */
        override fun bindViews(v: View) {
            requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeSecondGroup).clearCheck()
            requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeThirdGroup).clearCheck()
            requireView().findViewById<RadioButton>(ViewIdResources.changeSec)
                .setOnCheckedChangeListener(firstGroupListener)
            requireView().findViewById<RadioButton>(ViewIdResources.changePipi)
                .setOnCheckedChangeListener(firstGroupListener)
            requireView().findViewById<RadioButton>(ViewIdResources.changeNormal)
                .setOnCheckedChangeListener(secondGroupListener)
            requireView().findViewById<RadioButton>(ViewIdResources.changeMou)
                .setOnCheckedChangeListener(secondGroupListener)
            requireView().findViewById<RadioButton>(ViewIdResources.changeDure)
                .setOnCheckedChangeListener(thirdGroupListener)
            // The form is prefilled only when an event was already supplied, for example through
            // renderEvent.
            if (event != null) {
                fillForm()
            }
        }


        /**
         * This method changes no views, so the stored event reaches the form only when bindViews
         * later calls fillForm.
         */
        override fun renderEvent(event: Event) {
            isUpdate = true
            this.event = event
        }
        /**
         * Requires event to be non-null, because every access uses !!. The method rebuilds the
         * checkbox and radio state that prepareSubmit would turn back into the same subType.
         */
        private fun fillForm() {
            isUpdate = true
            requireView().findViewById<TimeTextView>(ViewIdResources.eventTime).setTime(event!!.begin)
            val subType = SeatChangeType.fromCode(event!!.subType)
            // The checkbox is checked exactly for the four _WC codes. For example, PIPI_WC checks
            // it and selects changePipi, which prepareSubmit maps back to PIPI_WC.
            requireView().findViewById<CheckBox>(ViewIdResources.toiletCheckBox).isChecked =
                EnumSet.of(
                    SeatChangeType.PIPI_WC,
                    SeatChangeType.SELLE_DURE_WC,
                    SeatChangeType.SELLE_MOLLE_WC,
                    SeatChangeType.SELLE_NORMAL_WC
                ).contains(subType)
            // All three groups are cleared first so that only the event's button ends up checked.
            // Setting that button also fires its listener, which clears the other two groups
            // again.
            requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeSecondGroup).clearCheck()
            requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeThirdGroup).clearCheck()
            requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeFirstGroup).clearCheck()
            // If the code matches none of the cases, every radio button stays unchecked, and a
            // later submit would fall through to SELLE_DURE.
            when (subType) {
                SeatChangeType.COUCHE_SECHE -> requireView().findViewById<RadioButton>(ViewIdResources.changeSec).isChecked =
                    true
                SeatChangeType.PIPI -> requireView().findViewById<RadioButton>(ViewIdResources.changePipi).isChecked =
                    true
                SeatChangeType.PIPI_WC -> requireView().findViewById<RadioButton>(ViewIdResources.changePipi).isChecked =
                    true
                SeatChangeType.SELLE_NORMAL_WC -> requireView().findViewById<RadioButton>(ViewIdResources.changeNormal).isChecked =
                    true
                SeatChangeType.SELLE_NORMAL -> requireView().findViewById<RadioButton>(ViewIdResources.changeNormal).isChecked =
                    true
                SeatChangeType.SELLE_MOLLE_WC -> requireView().findViewById<RadioButton>(ViewIdResources.changeMou).isChecked =
                    true
                SeatChangeType.SELLE_MOLLE -> requireView().findViewById<RadioButton>(ViewIdResources.changeMou).isChecked =
                    true
                SeatChangeType.SELLE_DURE_WC -> requireView().findViewById<RadioButton>(ViewIdResources.changeDure).isChecked =
                    true
                SeatChangeType.SELLE_DURE -> requireView().findViewById<RadioButton>(ViewIdResources.changeDure).isChecked =
                    true
                else -> {
                }
            }


            // The saved comment is restored into the editable field.
            requireView().findViewById<EditText>(ViewIdResources.commentField).setText(event!!.comment)

        }

        override fun onDestroyView() {
            super.onDestroyView()

        }


        /**
         * Checking a button here clears the other two groups. Events with isChecked false are
         * ignored, so the unchecks caused by clearCheck do not cascade into further clearing.
         */
        private val firstGroupListener =
            CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                if (isChecked) {
                    requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeSecondGroup).clearCheck()
                    requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeThirdGroup)
                        .clearCheck()
                }
            }
        /**
         * This listener is the same rule for the second group: it clears the first and third
         * groups.
         */
        private val secondGroupListener =
            CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                if (isChecked) {
                    requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeFirstGroup).clearCheck()
                    requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeThirdGroup)
                        .clearCheck()
                }
            }
        /**
         * This listener is the same rule for the third group: it clears the first and second
         * groups.
         */
        private val thirdGroupListener =
            CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                if (isChecked) {
                    requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeFirstGroup).clearCheck()
                    requireView().findViewById<RadioGroup>(ViewIdResources.changeTypeSecondGroup)
                        .clearCheck()
                }
            }
    }
