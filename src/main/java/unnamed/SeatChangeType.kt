/*
 * Defines the kinds of change event, each with an integer code from 0 to 9 and a title and
 * description string resource, and maps stored codes back to constants. Several constants share a
 * title and differ only in description, such as PIPI and PIPI_WC.
 */
package unnamed

import com.dalrelio.boonounou.R

/**
 * Only code is a property; titleRes and descriptionRes are bare constructor parameters, so they
 * cannot be read from a constant.
 */
enum class SeatChangeType constructor( val code: Int,
                                       titleRes: Int,
                                       descriptionRes: Int) {
    NONE(0, R.string.event, R.string.app_name),
    COUCHE_SECHE(1, R.string.change_seche, R.string.change_type_enum__seche),
    PIPI(2, R.string.change_pipi, R.string.change_type_enum__pipi),
    PIPI_WC(3, R.string.change_pipi, R.string.change_type_enum__pipi_toilet),
    SELLE_MOLLE(4, R.string.change__pop_mou, R.string.change_type_enum__selle_molle),
    SELLE_MOLLE_WC(5, R.string.change__pop_mou, R.string.change_type_enum__selle_molle_toilet),
    SELLE_NORMAL(6, R.string.change__pop_normal, R.string.change_type_enum__sell_normal),
    SELLE_NORMAL_WC(7, R.string.change__pop_normal, R.string.change_type_enum__selle_normal_toilet),
    SELLE_DURE(8, R.string.change__pop_dure, R.string.change_type_enum__selle_dure),
    SELLE_DURE_WC(9, R.string.change__pop_dure, R.string.change_type_enum__selle_dure_toilet);

    companion object {

        /** Returns the type with the given code, or NONE when no type matches. */
        fun fromCode(value: Int): SeatChangeType {
            var result = NONE
            // Linear scan in declaration order: fromCode(5) gives SELLE_MOLLE_WC, fromCode(42)
            // falls through to NONE, and fromCode(0) also yields NONE.
            for (type in SeatChangeType.values()) {
                if (type.code == value) {
                    result = type
                    break
                }
            }
            return result
        }

    }


}
