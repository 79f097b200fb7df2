/*
 * Rounds a Double to a given number of decimals, or formats it with exactly two.
 */
package unnamed

import java.text.DecimalFormat
import kotlin.math.round

fun Double.roundTo(decimals: Int): Double {
    var multiplier = 1.0
    // With 2 decimals the multiplier is 100.0, so 1.236 becomes round(123.6) / 100 = 1.24.
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

fun Double.formatTwoDecimals(): String {
    val formatter = DecimalFormat("#0.00")
    return formatter.format(this)
}
