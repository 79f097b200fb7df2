/*
 * Declares the Retrofit calls for alerts: fetching a child's alerts, archiving, deleting and
 * checking them, posting alerts or responses, and posting messages. Each returns an RxJava Single
 * that emits one parsed response or an error.
 */
package com.dalrelio.boonounou.data.http.api

import com.dalrelio.boonounou.data.http.body.PostAlertBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetAlertForChildResponse
import com.dalrelio.boonounou.data.model.Alert
import com.dalrelio.boonounou.data.model.BooMessageExchange
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.Single

interface AlertService {

    @GET("getChildAlerts/{idEnfant}")
    fun getAlerts(
        @Path("idEnfant") idChild: String ,
    ): Single<GetAlertForChildResponse>

    @DELETE("archiveAlert/{idAlert}")
    fun archiveAlert(@Path("idAlert") childPresence: Long): Single<GetAlertForChildResponse>

    @PUT("postAlert")
    fun postAlert(@Body alertBody: PostAlertBody): Single<BooResponse>

    /**
     * An overload of the same PUT postAlert request that takes the Alert model instead of
     * PostAlertBody; Kotlin picks the overload from the argument's type.
     */
    @PUT("postAlert")
    fun postAlert(@Body alertBody: Alert): Single<BooResponse>


    @PUT("postAlertList")
    fun postAlertList(@Body alertresponse: List<PostAlertBody>): Single<BooResponse>

    @PUT("postAlertResponse")
    fun postAlertResponses(@Body alert: Alert): Single<GetAlertForChildResponse>

    @POST("postMessage")
    fun postMessage(@Body exchange: BooMessageExchange): Single<BooResponse>

    @DELETE("deleteAlert/{idAlert}")
    fun deleteAlert(@Path("idAlert") alertId: Long): Single<GetAlertForChildResponse>

    /**
     * The date string is URL-encoded into its own path segment after the alert id.
     */
    @PUT("checkAlert/{idAlert}/{date}")
    fun checkAlert(
        @Path("idAlert") idAlert: Long,
        @Path("date") date: String,
    ): Single<GetAlertForChildResponse>

}
