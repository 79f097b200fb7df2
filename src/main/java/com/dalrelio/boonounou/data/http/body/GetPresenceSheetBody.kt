package com.dalrelio.boonounou.data.http.body

import unnamed.z32

/**
 * The year and month are separate ints, and nothing here checks their range.
 */
class GetPresenceSheetBody(@z32("childId") var childId: String, @z32("year") var year: Int, @z32("month") var month: Int)
