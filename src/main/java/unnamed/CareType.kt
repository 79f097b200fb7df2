/*
 * Maps each care type to an integer code, a title string, a message string and a drawable icon.
 * fromCode turns a stored code back into its entry and falls back to NONE.
 */
package unnamed

import androidx.annotation.DrawableRes
import com.dalrelio.boonounou.R

/**
 * Care type base information to use non arbitrary code an flow
 */
enum class CareType(val code: Int, val titleRes: Int, messageRes: Int, @DrawableRes val iconRes: Int) {
    /**
     * NONE has code 0 and is also what fromCode returns for any code that no entry matches.
     */
    NONE(
        0,
        R.string.care_title,
        R.string.default_message_care,
        R.drawable.soin
    ),
    HEADECK(
        1,
        R.string.care_dialog__headeck_title,
        R.string.care_dialog_headeck_message,
        R.drawable.ic_thermometer
    ),
    NOSE(
        2,
        R.string.care_dialog__nose_cleaning_title,
        R.string.care_dialog__nose_cleaning_message,
        R.drawable.ic_nasal
    ),
    ERYTHEME(
        3,
        R.string.care_dialog__irritation_title,
        R.string.care_dialog_irritaion_message,
        R.drawable.soin
    ),
    INCIDENT_ACCIDENT(
        4,
        R.string.care_dialog__bobo_title,
        R.string.care_dialog__bobo_message,
       R.drawable. ic_care_sub
    ),
    TOOTH(
        5,
        R.string.care_dialog__tooth,
        R.string.care_dialog__tooth_message,
        R.drawable.ic_tooth
    ),
    VOMISSEMENT(
        6,
        R.string.care_dialog__vomiting,
        R.string.care_dialog__vomiting,
        R.drawable. ic_sick_
    );

    companion object {

        /**
         * @param code code to get the enum
         * @return the enum corresponding to the given code
         */
        fun fromCode(code: Int): CareType {
            // Starting at NONE means an unknown code, such as 9, yields NONE instead of throwing.
            // The linear scan over values() stops at the first entry whose code matches, so code 3
            // returns ERYTHEME.
            var type = CareType.NONE
            for (value in CareType.values()) {
                if (value.code == code) {
                    type = value
                    break
                }
            }
            return type
        }
    }
}
