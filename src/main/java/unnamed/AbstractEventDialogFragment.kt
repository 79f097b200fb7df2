/*
 * Base for full-width dialog fragments that show an event form: subclasses build their views in
 * setupViews and fill them from an Event in bindEvent. A PresenceEventListener is kept in
 * eventPresenter for subclasses to reach through getEventPresenter. onCreateDialog attaches the
 * DialogAnimation window style, and onStart stretches the window to the screen width.
 * createInstance builds a subclass by reflection from its Class and gives it an empty arguments
 * Bundle.
 */
package unnamed

import androidx.fragment.app.DialogFragment

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event

abstract class AbstractEventDialogFragment : DialogFragment() {

    @JvmField
    var eventPresenter: PresenceEventListener? = null

    fun setEventPresenter(presenter: PresenceEventListener?) {
        eventPresenter = presenter
    }

    fun getEventPresenter(): PresenceEventListener? = eventPresenter

    /**
     * The request failed: the form comes back so the user can send again.
     */
    fun onEventError() {
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        created.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return created
    }

    override fun onStart() {
        super.onStart()
        // The layout is set after super.onStart, when the dialog already exists. Width matches the
        // parent and height wraps the content.
        if (dialog != null && dialog!!.window != null) dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    abstract fun setupViews()

    abstract fun bindEvent(event: Event)

    companion object {

        fun createInstance(clazz: Class<*>): AbstractEventDialogFragment? {
            var dialogFragment: AbstractEventDialogFragment? = null
            try {
                // This needs a public no-argument constructor. If construction or the cast fails,
                // the exception is swallowed and null is returned, so callers must check for null.
                dialogFragment = clazz.newInstance() as AbstractEventDialogFragment
                dialogFragment!!.arguments = Bundle()
            } catch (e: InstantiationException) {
            } catch (e: IllegalAccessException) {
            } catch (e: ClassCastException) {
            }

            return dialogFragment
        }
    }

}
