package com.dalrelio.boonounou.data.http.body

import java.util.Date

import unnamed.z32

/**
 * All eight fields are required. weekNumber is not derived from date here, and nothing checks that
 * the two agree.
 */
class PostMenuBody(
    @z32("date") var date : Date,
    @z32("weekNumber") var weekNumber : Int,
    @z32("name") var name : String,
    @z32("starter") var starter : String,
    @z32("main") var main : String,
    @z32("dessert") var dessert : String,
    @z32("snack") var snack : String,
    @z32("childminder") var childminder : String
)
