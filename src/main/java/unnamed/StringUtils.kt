package unnamed

import java.util.Locale

object StringUtils {
    /**
     * Text as shown in a label: its first letter in upper case, e.g. "lun. 3 janv." becomes "Lun. 3 janv.".
     */
    fun toDisplayText(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
