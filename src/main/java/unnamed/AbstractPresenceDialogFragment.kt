/*
 * Base for dialog fragments that edit a presence: subclasses implement updatePresence, create
 * builds one by reflection with an empty arguments bundle, onStart sets the window animation
 * before super shows the dialog, and onResume widens it to full width. presenceDialogCallback is
 * lateinit, so callers must set it before it is read.
 */
package unnamed

import androidx.fragment.app.DialogFragment

import android.os.Bundle
import android.view.WindowManager
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Presence

abstract class AbstractPresenceDialogFragment : DialogFragment() {
    lateinit var presenceDialogCallback: PresenceDialogCallback

    abstract fun updatePresence(presence: Presence, isPresent: Boolean)

    companion object {

        // clazz needs a public no-argument constructor; on either caught exception f stays null
        // and the f!! below throws.
        fun create(clazz: Class<*>): AbstractPresenceDialogFragment? {
            var f: AbstractPresenceDialogFragment? = null
            try {
                f = clazz.newInstance() as AbstractPresenceDialogFragment
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            val args = Bundle()
            f!!.arguments = args

            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

}
