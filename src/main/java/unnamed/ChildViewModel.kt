package unnamed

import com.dalrelio.boonounou.data.model.MamAssmat

/**
 * Immutable per-child data; childMinder is the only nullable field, and unreadMessage is a
 * count.
 */
data class ChildViewModel(val childIdentifier: String, val name: String, val schedule: String, val parentsNumbers: String
                     , val state: ChildState, val initital: String, val picturePath: String, val unreadMessage: Int,
                     val isBirthday: Boolean, val nightSchedule: String, val isInHolidays: Boolean, val hasTransmission:Boolean,
                     val childMinder:MamAssmat?,val needToShowPremiumBadge: Boolean)
