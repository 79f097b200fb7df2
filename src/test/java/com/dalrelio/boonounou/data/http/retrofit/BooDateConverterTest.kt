/*
 * Checks a Gson that has BooDateConverter registered for Date. A server string of the form
 * yyyy-MM-ddTHH:mm:ss is read back field by field in the default time zone, and a day/month/year
 * string makes the read throw ParseException.
 */
package com.dalrelio.boonounou.data.http.retrofit

import com.dalrelio.boonounou.data.model.Alert
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class BooDateConverterTest {

    private val gson = GsonBuilder().registerTypeAdapter(Date::class.java, BooDateConverter()).create()

    @Test
    fun readsTheServerDatesAsLocalTime() {
        val alert = gson.fromJson("{\"id\":3,\"date\":\"2026-12-16T08:05:09\"}", Alert::class.java)
        val calendar = Calendar.getInstance().apply { time = alert.date!! }
        // Calendar.MONTH is zero-based, hence the DECEMBER constant rather than 12.
        assertEquals(listOf(2026, Calendar.DECEMBER, 16, 8, 5, 9), listOf(Calendar.YEAR, Calendar.MONTH,
            Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND).map { calendar.get(it) })
    }

    @Test
    fun aDateInAnotherFormatFailsTheRead() {
        assertThrows(ParseException::class.java) {
            gson.fromJson("{\"id\":3,\"date\":\"16/12/2026\"}", Alert::class.java)
        }
    }
}
