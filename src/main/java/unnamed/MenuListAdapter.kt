/*
 * Shows a list of menus in item_menu rows of a RecyclerView. setMenus swaps the backing list and
 * redraws every row. Each bind fills the course fields, using placeholder strings when a course is
 * empty. It then routes delete and modify taps to the MenuView callback.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Menu

class MenuListAdapter(context: Context, val menuListCallback: MenuView) : RecyclerView.Adapter<MenuListAdapter.MenuViewHolder>() {

    /**
     * This is the list passed to setMenus, not a copy, so later changes to that list show up on
     * the next rebind.
     */
    private var menuList = arrayListOf<Menu>()

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val starterText = itemView.findViewById<TextView>(R.id.item_menu_starter)
        private val mealText = itemView.findViewById<TextView>(R.id.item_menu_meal)
        private val dessertText = itemView.findViewById<TextView>(R.id.item_menu_dessert)
        private val snackText = itemView.findViewById<TextView>(R.id.item_menu_snack)
        private val titleText = itemView.findViewById<TextView>(R.id.menu_title)

        private val deleteButton = itemView.findViewById<ImageView>(R.id.action_delete_menu)
        private val modifyButton = itemView.findViewById<ImageView>(R.id.action_modify_menu)

        fun bind(menu: Menu) {

            if (menu.name.isNullOrEmpty()) {
                starterText.setText(R.string.default_menu_title)
            } else {
                starterText.text = menu.name
            }

            // A null or empty course shows its R.string.default_menu_* placeholder. Otherwise the
            // text is shown with its first letter capitalized.
            if (menu.starter.isNullOrEmpty()) {
                starterText.setText(R.string.default_menu_starter)
            } else {
                starterText.text = menu.starter!!.capitalize()
            }

            if (menu.main.isNullOrEmpty()) {
                mealText.setText(R.string.default_menu_main)
            } else {
                mealText.text = menu.main!!.capitalize()
            }

            if (menu.dessert.isNullOrEmpty()) {
                dessertText.setText(R.string.default_menu_dessert)
            } else {
                dessertText.text = menu.dessert!!.capitalize()
            }

            if (menu.snack.isNullOrEmpty()) {
                snackText.setText(R.string.default_menu_snack)
            } else {
                snackText.text = menu.snack!!.capitalize()
            }

            // An empty or null name clears the title, so a recycled row keeps no previous menu's
            // title.
            if (menu.name.isNullOrEmpty()) {
                titleText.text = ""
            } else {
                titleText.text = menu.name!!.capitalize()
            }

            // The listeners are reassigned on every bind, so a recycled row always acts on its
            // current menu. menu.id!! throws when tapped if the id is null.
            deleteButton.setOnClickListener {
                menuListCallback.showTitle(menu.id!!)
            }
            modifyButton.setOnClickListener {
                menuListCallback.showMenu(menu)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
            MenuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu,
                    parent,
                    false))

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(menuList[position])
    }


    override fun getItemCount(): Int = menuList.size

    /**
     * notifyDataSetChanged rebinds every row, since no item-level change is computed.
     */
    fun setMenus(list: ArrayList<Menu>) {
        menuList = list
        notifyDataSetChanged()
    }
}
