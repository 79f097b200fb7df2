/*
 * Logs analytics events to Firebase Analytics under each event's value, each with one string
 * parameter named params.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class TrackingManager(private val context: Context) {
    fun logEventWithValue(trackEventEnums: TrackingEvent, value: String) {
        val bundle = Bundle()
        bundle.putString("params", value)
        FirebaseAnalytics.getInstance(context).logEvent(trackEventEnums.value, bundle)
    }

    fun logEvent(trackEventEnums: TrackingEvent) {
        val bundle = Bundle()
        // When no value is given, the parameter holds the literal text params.
        bundle.putString("params", "params")
        FirebaseAnalytics.getInstance(context).logEvent(trackEventEnums.value, bundle)
    }



}
