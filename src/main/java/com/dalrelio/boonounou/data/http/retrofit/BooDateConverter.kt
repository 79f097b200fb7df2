/*
 * Gson deserializer turning a JSON string primitive into a Date, reusing one formatter built at
 * construction.
 */
package com.dalrelio.boonounou.data.http.retrofit

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses the server's date strings in the yyyy-MM-dd'T'HH:mm:ss format.
 */
class BooDateConverter : JsonDeserializer<Date> {

    private val DESERIALIZABLE_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * The pattern has no zone, so values are read in the formatter's default time zone.
     */
    private val iso8601DateFormat = SimpleDateFormat(DESERIALIZABLE_DATE_PATTERN, Locale.getDefault())

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date {
        // A null element fails here with a NullPointerException, and a non-primitive throws from
        // asJsonPrimitive.
        val jsonDate = json!!.asJsonPrimitive.asString
        // Text not matching the pattern throws ParseException.
        return iso8601DateFormat.parse(jsonDate)
    }
}
