/*
 * Abstract BaseActivity subclass that adds no members, so subclasses get BaseActivity behaviour
 * unchanged.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.BaseActivity

abstract class BaseBottomSheet : BaseActivity() {




}
