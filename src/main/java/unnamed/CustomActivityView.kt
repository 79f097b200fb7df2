/*
 * View callbacks to show an activity category and report custom activities added or updated.
 */
package unnamed

import com.dalrelio.boonounou.data.model.CustomActivity

interface CustomActivityView{
    fun showActivityType(type: ActivityCategory)
    fun showActivityAdded(activity : CustomActivity)
    fun showActivityUpdated(activity : CustomActivity)
}
