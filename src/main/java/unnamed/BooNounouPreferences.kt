/*
 * Wraps one private SharedPreferences file, opened once in init, behind typed getters and setters
 * for the connected user, planning display, filters, launch counters and one-off flags. Every
 * write goes through edit().apply(), so it is committed asynchronously while reads on the same
 * instance already see the new value. Most keys are the class simple name plus a suffix; the
 * review launch count, the token flag and the maintenance flag are not prefixed. A key that was
 * never written reads back as a fixed default: 0, 1, -1, true, false or an empty string, depending
 * on the member.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class BooNounouPreferences(context: Context) {
    /**
     * Reads 0 until the key is written; nothing in this class writes it.
     */
    val monitoredChild: Int
        get() = sharedPreferences.getInt(MONITORED_CHILD_KEY, 0)
    /**
     * Empty string when no user was stored or after clearConnectedUser; isConnected depends on
     * that emptiness.
     */
    val connectedUserId: String
        get() = sharedPreferences.getString(CONNECTED_USER_ID_KEY, "")!!
    /**
     * Written only by setApplicationLaunchCount here; reads 0 before the first write.
     */
    val appReviewLaunchCount: Int
        get() = sharedPreferences.getInt(APP_REVIEW_LAUNCH_COUNT_KEY, 0)
    /**
     * Assigned in init; the properties above have getters only and no backing state, so they read
     * it on access, after construction.
     */
    private val sharedPreferences: SharedPreferences

    /**
     * Reads false until setmaintenaceAlreadyShow stores a value under the same literal key.
     */
    fun getmaintenaceAlreadyShow(): Boolean {
        return sharedPreferences.getBoolean("maintenace_5_2_6_alreadyShow", false)
    }

    /**
     * Defaults to 1 when no day has been saved.
     */
    var planningVisibleDay: Int
        get() = sharedPreferences.getInt(PLANNING_VISIBLE_DAY_KEY, 1)
        set(day) {
            sharedPreferences.edit().putInt(PLANNING_VISIBLE_DAY_KEY, day).apply()
        }

    /**
     * Blanks the user id, both email keys and the first name, and sets the connected flag to
     * false. Each write opens its own editor and apply, so the five changes are applied separately
     * rather than as one batch.
     */
    fun clearConnectedUser() {
        sharedPreferences.edit().putString(CONNECTED_USER_ID_KEY, "").apply()
        sharedPreferences.edit().putString(CONNECTED_EMAIL_KEY, "").apply()
        sharedPreferences.edit().putString(CONNECTED_EMAIL_REAL_KEY, "").apply()
        sharedPreferences.edit().putString(CONNECTED_FIRSTNAME_KEY, "").apply()
        sharedPreferences.edit().putBoolean(IS_CONNECTED_KEY, false).apply()
    }

    /**
     * Stores under the caller's raw key without the class prefix, so it shares the key space with
     * the unprefixed keys.
     */
    fun putIntPref(identifier: String, pref: Int) {
        sharedPreferences.edit().putInt(identifier, pref).apply()
    }

    /**
     * Returns -1 for a missing key, so a stored 0 and an absent value can be told apart.
     */
    fun getIntPref(identifier: String): Int {
        return sharedPreferences.getInt(identifier, -1)
    }

    fun setApplicationLaunchCount(count: Int) {
        sharedPreferences.edit().putInt(APP_REVIEW_LAUNCH_COUNT_KEY, count).apply()
    }

    fun setmaintenaceAlreadyShow(showed: Boolean) {
        sharedPreferences.edit().putBoolean("maintenace_5_2_6_alreadyShow", showed).apply()
    }

    /**
     * Empty string until a filter is saved.
     */
    var mamNannyFilter: String
        get() = sharedPreferences.getString(MAM_NANNY_FILTER_KEY, "")!!
        set(indexPrefs) {
            sharedPreferences.edit().putString(MAM_NANNY_FILTER_KEY, indexPrefs).apply()
        }
    /**
     * Defaults to true when nothing was stored.
     */
    var isNightArrivalHourEstimated: Boolean
        get() = sharedPreferences.getBoolean(NIGHT_ARRIVAL_HOUR_KEY, true)
        set(estimated) {
            sharedPreferences.edit().putBoolean(NIGHT_ARRIVAL_HOUR_KEY, estimated).apply()
        }
    /**
     * Reads true until something stores false.
     */
    var isApplicationFirstStart: Boolean
        get() = sharedPreferences.getBoolean(FIRST_START_KEY, true)
        set(firstStart) {
            sharedPreferences.edit().putBoolean(FIRST_START_KEY, firstStart).apply()
        }

    /**
     * Tests only the user id key, not IS_CONNECTED_KEY: after setConnectedUserId("42") it returns
     * true, and after clearConnectedUser it returns false.
     */
    fun isConnected(): Boolean {
        return sharedPreferences.getString(CONNECTED_USER_ID_KEY, "")!!.length > 0
    }

    fun setConnectedEmailReal(connectedEmail: String) {
        sharedPreferences.edit().putString(CONNECTED_EMAIL_REAL_KEY, connectedEmail).apply()
    }

    fun setConnectedFirstName(connectedFirstName: String) {
        sharedPreferences.edit().putString(CONNECTED_FIRSTNAME_KEY, connectedFirstName).apply()
    }

    fun setConnectedUserId(connectedId: String) {
        sharedPreferences.edit().putString(CONNECTED_USER_ID_KEY, connectedId).apply()
    }

    fun setConnectedEmail(connectedName: String) {
        sharedPreferences.edit().putString(CONNECTED_EMAIL_KEY, connectedName).apply()
    }

    /**
     * Stored as a caller-formatted string; this class has no reader for it.
     */
    fun setLastDisponibilityMessageDate(date: String) {
        sharedPreferences.edit().putString(DISPONIBILITY_MESSAGE_DATE_KEY, date).apply()
    }

    /**
     * Defaults to true, so a fresh install reports that the token still has to be sent.
     */
    var needToSendToken: Boolean
        get() = sharedPreferences.getBoolean("needToSendToken", true)
        set(needToSend) {
            sharedPreferences.edit().putBoolean("needToSendToken", needToSend).apply()
        }

    init {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        /**
         * This is the class's own name, so renaming the class changes the file name and every
         * prefixed key, and values stored under the old names are no longer found.
         */
        private val simpleName = BooNounouPreferences::class.java.simpleName
        val PREFS_NAME = simpleName + "BOO_NOUNOU_SHARE_PREFERENCES"
        val MONITORED_CHILD_KEY = simpleName + "KEY_MONITORED_CHILD"
        val CONNECTED_USER_ID_KEY = simpleName + "KEY_CONNECTED_USER_ID"
        val CONNECTED_EMAIL_KEY = simpleName + "KEY_CONNECTED_EMAIL"
        val FIRST_START_KEY = simpleName + "KEY_APPLICATION_FIRST_START"
        val IS_CONNECTED_KEY = simpleName + "KEY_IS_CONNECTED"
        val CONNECTED_EMAIL_REAL_KEY = simpleName + "KEY_CONNECTED_EMAIL_REAL"
        val CONNECTED_FIRSTNAME_KEY = simpleName + "KEY_CONNECTED_FIRSTNAME"
        val PLANNING_VISIBLE_DAY_KEY = simpleName + "KEY_PLANNING_VISIBLE_DAY"
        val NIGHT_ARRIVAL_HOUR_KEY = simpleName + "KEY_NIGHT_ARRIVAL_ESTIMATED_HOUR"
        val MAM_NANNY_FILTER_KEY = simpleName + "KEY_MAM_NANNY_FILTER_PREF"
        val DISPONIBILITY_MESSAGE_DATE_KEY =
            simpleName + "LASTEST_SHOW_DISPONIBILITY_MESSAGE_MANAGEMENT"
        /**
         * Unlike the keys above, this one has no class-name prefix.
         */
        val APP_REVIEW_LAUNCH_COUNT_KEY = "APP_REVIEW_LAUNCH_COUNT"
    }
}
