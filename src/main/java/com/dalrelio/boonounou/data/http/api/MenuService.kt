/*
 * Declares the Retrofit calls for menus: fetching a month's menus, and posting, updating and
 * deleting a menu. Each returns an RxJava Single.
 */
package com.dalrelio.boonounou.data.http.api

import com.dalrelio.boonounou.data.http.body.PostMenuBody
import com.dalrelio.boonounou.data.http.body.UpdateMenuBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetMenuForMonthResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.Single

interface MenuService {

    /**
     * The childminderId segment is filled from the idChild argument, and the month segment from
     * day.
     */
    @GET("getMenuForChildminderByMonth/{childminderId}/{month}")
    fun getMenuForMonth(
        @Path("childminderId") idChild: String,
        @Path("month") day: String,
    ): Single<GetMenuForMonthResponse>

    @POST("postMenu")
    fun postMenu(@Body menuBody: PostMenuBody): Single<BooResponse>

    @PUT("updateMenu")
    fun updateMenu(@Body menuBody: UpdateMenuBody): Single<BooResponse>

    @DELETE("deleteMenu/{menuId}")
    fun deleteMenu(@Path("menuId") menuId: String): Single<BooResponse>
}
