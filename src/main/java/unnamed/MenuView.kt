/*
 * View callbacks to show a title string and a Menu.
 */
package unnamed

import com.dalrelio.boonounou.data.model.Menu

interface MenuView {
    fun showTitle(userString: String)
    fun showMenu(menu: Menu)
}
