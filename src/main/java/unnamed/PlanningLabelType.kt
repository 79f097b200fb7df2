/*
 * Planning label kinds, each with a code and string resource; fromCode maps unknown codes, such as
 * 7, to NONE.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class PlanningLabelType(val code:Int, val labelRes:Int) {
    NONE(0, 0),
    CUSTOM(1, R.string.planning_label_custom ),
    SPECIFIC(2, R.string.planning_label_specific ),
    ALTERNATE(3, R.string.planning_label_alternate);

    companion object {
        fun fromCode(code:Int) = PlanningLabelType.values().find { it.code == code } ?: NONE
    }
}
