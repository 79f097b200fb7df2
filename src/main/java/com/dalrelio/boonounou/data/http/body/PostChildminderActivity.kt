package com.dalrelio.boonounou.data.http.body

import unnamed.z32

/**
 * Both strings are required and non-null, and this class has no no-argument constructor.
 */
class PostChildminderActivity(@z32("label") var label : String,@z32("childminder") var childminder : String)
