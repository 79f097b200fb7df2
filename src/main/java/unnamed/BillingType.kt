package unnamed

/**
 * How a child's month is billed; value (also read as code) is the server's monthBill /
 * childMonthBill number: 0 monthly salary, 1 actual costs, 2 none.
 */
enum class BillingType(val value: Int) {
    MONTHLY(0), ACTUAL_COST(1), NONE(2);

    val code: Int
        get() = value

    companion object {
        /** The type of a server monthBill value; an unknown value is NONE. */
        fun fromValue(value: Int): BillingType = values().firstOrNull { it.value == value } ?: NONE

        /** The type of a child's childMonthBill value. */
        fun fromBill(childMonthBill: Int): BillingType = fromValue(childMonthBill)
    }
}
