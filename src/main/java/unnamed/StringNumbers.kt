/*
 * Parses a whole string as a signed Int or Long in the given radix and returns null instead of
 * throwing. Empty input, a lone sign, any invalid character and any overflow all give null. The
 * digits build up as a negative number, because the negative range is one wider. That lets the
 * minimum value parse, and the sign is flipped at the end for positive input.
 */
package unnamed

public fun String.toIntOrNull() : Int? = toIntOrNull(radix = 10)

public fun String.toIntOrNull(radix : Int) : Int? {
    checkRadix(radix)
    val length = this.length
    if (length == 0) return null

    var index = 0
    val limit : Int
    var isNegative = false
    var digit : Int

    val firstChar = this[0]
    // Characters that sort before '0' are treated as a possible sign, but only '-' and '+' are
    // accepted.
    val hasSign = firstChar.compareTo('0') < 0
    if (hasSign) {
        if (length == 1) return null
        when (firstChar) {
            '-' -> {
                // A '-' sign allows down to MIN_VALUE; otherwise the bound is -MAX_VALUE, which is
                // negated at the end.
                limit = Int.MIN_VALUE
                isNegative = true
            }
            '+' -> limit = -Int.MAX_VALUE
            else -> return null
        }
        index++
    } else {
        limit = -Int.MAX_VALUE
    }

    // Bound before multiplying that holds for the largest radix (36); narrowed to the actual radix when first exceeded
    val maxRadixMultmin = -59652323
    var multmin = maxRadixMultmin
    var result = 0
    while (index < length) {
        digit = this[index++].digitOf(radix)
        // A negative digit means the character is not valid in this radix.
        if (digit < 0) return null
        if (result< multmin) {
            if (multmin == maxRadixMultmin) {
                // For radix 10 and no '-' sign, -2147483647 / 10 = -214748364. Any result below
                // that would pass the limit after multiplying.
                multmin = limit / radix
                if (result< multmin) return null
            } else
                return null
        }
        result *= radix
        // Checks that subtracting the digit stays within the limit. For "2147483648":
        // -214748364*10 = -2147483640, which is below -2147483647+8, so it returns null. With a
        // leading '-', the bound is -2147483640, so -2147483648 is accepted.
        if (result< limit + digit)
            return null
        result -= digit
    }

    return if (isNegative) result else -result
}

public fun String.toLongOrNull(): Long? = toLongOrNull(radix = 10)

/**
 * Same scheme as the Int version, with Long bounds.
 */
public fun String.toLongOrNull(radix : Int): Long? {
    checkRadix(radix)
    val length = this.length
    if (length == 0) return null

    var index = 0
    val limit : Long
    var isNegative = false
    var digit : Int

    val firstChar = this[0]
    val hasSign = firstChar.compareTo('0') < 0
    if (hasSign) {
        if (length == 1) return null
        when (firstChar) {
            '-' -> {
                limit = Long.MIN_VALUE
                isNegative = true
            }
            '+' -> limit = -Long.MAX_VALUE
            else -> return null
        }
        index++
    } else {
        limit = -Long.MAX_VALUE
    }

    // Bound before multiplying that holds for the largest radix (36); narrowed to the actual radix when first exceeded
    val maxRadixMultmin = -256204778801521550L
    var multmin = maxRadixMultmin
    var result = 0L
    while (index < length) {
        digit = this[index++].digitOf(radix)
        if (digit < 0) return null
        if (result< multmin) {
            if (multmin == maxRadixMultmin) {
                multmin = limit / radix
                if (result< multmin) return null
            } else
                return null
        }
        result *= radix
        if (result< limit + digit)
            return null
        result -= digit
    }

    return if (isNegative) result else -result
}
