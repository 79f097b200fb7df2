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
import unnamed.ux2

interface AlertService {

    @GET("getChildAlerts/{idEnfant}")
    fun getAlerts(
        @Path("idEnfant") idChild: String ,
    ): ux2<GetAlertForChildResponse>

    /**
     * The Long argument fills {idAlert}, whatever the parameter is called.
     */
    @DELETE("archiveAlert/{idAlert}")
    fun archiveAlert(@Path("idAlert") childPresence: Long): ux2<GetAlertForChildResponse>

    /**
     * Both postAlert overloads hit the same PUT endpoint. Only the serialized body type differs.
     */
    @PUT("postAlert")
    fun postAlert(@Body alertBody: PostAlertBody): ux2<BooResponse>

    @PUT("postAlert")
    fun postAlert(@Body alertBody: Alert): ux2<BooResponse>


    @PUT("postAlertList")
    fun postAlertList(@Body alertresponse: List<PostAlertBody>): ux2<BooResponse>

    @PUT("postAlertResponse")
    fun postAlertResponses(@Body alert: Alert): ux2<GetAlertForChildResponse>

    @POST("postMessage")
    fun postMessage(@Body exchange: BooMessageExchange): ux2<BooResponse>

    @DELETE("deleteAlert/{idAlert}")
    fun deleteAlert(@Path("idAlert") alertId: Long): ux2<GetAlertForChildResponse>

    /**
     * Retrofit percent-encodes path values by default, so a '/' inside date stays within one
     * segment.
     */
    @PUT("checkAlert/{idAlert}/{date}")
    fun checkAlert(
        @Path("idAlert") idAlert: Long,
        @Path("date") date: String,
    ): ux2<GetAlertForChildResponse>

}
