/*
 * Keeps a scaling factor, read once with a 1.0 default, and writes every assignment back to
 * SharedPreferences.
 */
package unnamed

import android.content.SharedPreferences

class ScalingPreferences (private val prefs: SharedPreferences) {

    private val prefKey = "scaling_facor"

    var scalingFactor: Float = prefs.getFloat(prefKey, 1.0f)
        set(value) {
            field = value
            prefs.edit().putFloat(prefKey, value).apply()
        }
}
