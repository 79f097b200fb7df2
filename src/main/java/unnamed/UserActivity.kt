package unnamed

import com.dalrelio.boonounou.data.model.CustomActivity

/**
 * customActivity stays null when only the activity type is given.
 */
data class UserActivity(var enumActivitySubTypeMessage: ActivityType, var customActivity: CustomActivity? = null)
