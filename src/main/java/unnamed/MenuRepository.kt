/*
 * Exposes menu create, delete, monthly fetch and update operations. Each one forwards its
 * arguments unchanged to the injected MenuService.
 */
package unnamed

import io.reactivex.Single

import com.dalrelio.boonounou.data.http.api.MenuService
import com.dalrelio.boonounou.data.http.body.PostMenuBody
import com.dalrelio.boonounou.data.http.body.UpdateMenuBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetMenuForMonthResponse

/**
 * A pass-through to MenuService. Each method returns the service's Single with no mapping or
 * caching.
 */
class MenuRepository constructor(private val menuService: MenuService){

    fun postMenu(postMenuBody: PostMenuBody): Single<BooResponse> = menuService.postMenu(postMenuBody)

    /**
     * Deletion needs only the menu id, and its result has the same BooResponse type as post and
     * update.
     */
    fun deleteMenu(menuId: String):  Single<BooResponse> = menuService.deleteMenu(menuId)

    /**
     * The month string is handed over as-is, so its format is whatever MenuService expects.
     */
    fun getMenuForMonth(childMinderId: String, month: String):  Single<GetMenuForMonthResponse> = menuService.getMenuForMonth(childMinderId, month)

    fun updateMenu(updateMenuBody: UpdateMenuBody):  Single<BooResponse> = menuService.updateMenu(updateMenuBody)

}
