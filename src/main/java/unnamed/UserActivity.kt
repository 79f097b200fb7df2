/*
 * Pairs an activity category with an optional custom activity; both can be changed.
 */
package unnamed

import com.dalrelio.boonounou.data.model.CustomActivity

data class UserActivity(var subType: ActivityCategory, var customActivity: CustomActivity? = null)
