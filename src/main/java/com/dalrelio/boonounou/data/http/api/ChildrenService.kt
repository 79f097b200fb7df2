/*
 * Declares the Retrofit calls for a child's daily records: supplies, day and night presence,
 * events, day summaries, billing and its PDF, pictures, and absence periods. Each method returns
 * an RxJava Single that emits one converted response or an error once subscribed. Path
 * placeholders are filled from the @Path arguments, and the configured converter serializes the
 * @Body arguments. Related calls often differ only in HTTP method or response type, so check both
 * before reusing one.
 */
package com.dalrelio.boonounou.data.http.api

import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.http.dto.ChildHolidaysDto
import com.dalrelio.boonounou.data.http.dto.DaySummaryDto
import com.dalrelio.boonounou.data.http.dto.UpdateChildPictureDto
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.CanTakePictureResponse
import com.dalrelio.boonounou.data.http.response.GetAllChildDataResponse
import com.dalrelio.boonounou.data.http.response.GetBillingForMonthAndYearResponse
import com.dalrelio.boonounou.data.http.response.GetInfosEnfantsResponse
import com.dalrelio.boonounou.data.http.response.GetPDFResponse
import com.dalrelio.boonounou.data.http.response.GetSupplyResponse
import com.dalrelio.boonounou.data.http.response.GroupedEventResponse
import com.dalrelio.boonounou.data.http.response.HolidaysResponse
import com.dalrelio.boonounou.data.model.Billing
import com.dalrelio.boonounou.data.model.ChildHolidays
import com.dalrelio.boonounou.data.model.DaySummary
import com.dalrelio.boonounou.data.model.Supply
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.Single

interface ChildrenService {

    @GET("getSupplies/{childId}")
    fun getSupply(
        @Path("childId") idChild: String,
    ): Single<GetSupplyResponse>

    /**
     * Night and day presence updates send the same UpdatePresenceBody to different paths, and both
     * parse a GetAllChildDataResponse.
     */
    @PUT("updateNightPresence")
    fun updateNightPresence(@Body nightPresenceBody: UpdatePresenceBody): Single<GetAllChildDataResponse>

    @DELETE("deleteNightArrival/{idPresence}")
    fun deleteNightArrival(@Path("idPresence") idPresence: String): Single<BooResponse>


    @PUT("updatePresence")
    fun updatePresence(@Body updatePresenceBody: UpdatePresenceBody): Single<GetAllChildDataResponse>


    @DELETE("deleteNightDeparture/{idPresence}")
    fun deleteNightDeparture(@Path("idPresence") idPresence: String): Single<BooResponse>

    /**
     * The night presence id goes in the path, and the departure details go in the body.
     */
    @POST("postNightDeparture/{idNightPresence}")
    fun postNightDeparture(
        @Path("idNightPresence") idPresence: String,
        @Body updatePresenceBody: PostPresenceBody,
    ): Single<BooResponse>

    /**
     * Night arrival is a PUT that parses full child data, while the night departure above is a
     * POST answered with a plain BooResponse.
     */
    @PUT("postNightArrival")
    fun postNightArrival(@Body nightPresenceBody: PostPresenceBody): Single<GetAllChildDataResponse>


    @DELETE("cancelArrival/{arrivalId}")
    fun deleteArrival(@Path("arrivalId") idEvent: String): Single<BooResponse>


    @DELETE("cancelDeparture/{departureId}")
    fun deleteDeparture(@Path("departureId") idEvent: String): Single<BooResponse>

    /**
     * Sends the same PUT postArrival request as postArrival below, with the same body type. The
     * only difference is that the reply is parsed as BooResponse instead of
     * GetAllChildDataResponse.
     */
    @PUT("postArrival")
    fun postMissing(@Body arrivalBody: PostPresenceBody): Single<BooResponse>

    @PUT("postArrival")
    fun postArrival(@Body arrivalBody: PostPresenceBody): Single<GetAllChildDataResponse>

    /**
     * postDeparture and fixDeparture take the body first and the path id second. Retrofit binds
     * each argument by its annotation, so this order does not affect the request.
     */
    @POST("postDeparture/{idPresence}")
    fun postDeparture(@Body updatePresenceBody: PostPresenceBody, @Path("idPresence") idPresence: String): Single<BooResponse>

    @POST("fixDeparture/{idPresence}")
    fun fixDeparture(@Body updatePresenceBody: PostPresenceBody, @Path("idPresence") idPresence: String): Single<BooResponse>

    @PUT("postEvent")
    fun postEvent(@Body eventDto: PostEventBody): Single<BooResponse>

    /**
     * The whole list goes as one request body, and the reply is parsed as a GroupedEventResponse
     * rather than a BooResponse.
     */
    @PUT("postEventList")
    fun postEventList(@Body eventDto: List<PostEventBody>): Single<GroupedEventResponse>

    @DELETE("cancelEvent/{eventId}")
    fun deleteEvent(@Path("eventId") idEvent: String): Single<BooResponse>

    @PUT("updateEvent")
    fun updateEvent(@Body eventDto: UpdateEventBody): Single<BooResponse>

    /**
     * Updating a summary sends the DaySummary model, while creating one sends DaySummaryDto, so
     * the two calls take different body types.
     */
    @PUT("updateSummary")
    fun updateSummary(@Body summaryDto: DaySummary): Single<BooResponse>

    @PUT("postSummary")
    fun postSummary(@Body summaryDto: DaySummaryDto): Single<BooResponse>

    @PUT("updateSupplies")
    fun updateSupply(@Body supplyDto: Supply): Single<BooResponse>

    @POST("postSuppliesList")
    fun postSupply(@Body supplyDto: List<Supply>): Single<BooResponse>

    /**
     * year and month are written into the path as plain decimal text, so month 3 becomes "3", not
     * "03".
     */
    @GET("getChildBill/{idEnfant}/{year}/{month}")
    fun getChildBill(@Path("idEnfant") idChild: String, @Path("year") year: Int, @Path("month") month: Int): Single<GetBillingForMonthAndYearResponse>

    @POST("postChildBill")
    fun postChildBill(@Body billing: Billing): Single<GetBillingForMonthAndYearResponse>

    @PUT("updateChildBill")
    fun updateChildBill(@Body billing: Billing): Single<GetBillingForMonthAndYearResponse>

    /**
     * Parses the reply as a GetPDFResponse through the converter rather than exposing a raw byte
     * stream.
     */
    @GET("getChildPDFBill/{idEnfant}/{year}/{month}")
     fun downloadPDF(
        @Path("idEnfant") idChild: String,
        @Path("year") year: Int,
        @Path("month") month: Int,
    ): Single<GetPDFResponse>

    @DELETE("cancelAlert/{alertId}")
    fun deleteAlert(@Path("alertId") idAlert: String): Single<BooResponse>

    /**
     * Path values are URL-encoded, so a date containing '/' is sent as %2F inside a single
     * segment.
     */
    @GET("getArchivedInfosEnfant/{idEnfant}/{date}")
    fun getArchivedInfosEnfant(
        @Path("idEnfant") idChild: String ,
        @Path("date") date: String ,
    ): Single<GetInfosEnfantsResponse>


    @PUT("updateChildPicture")
    fun updatePicture(@Body edit: UpdateChildPictureDto): Single<BooResponse>

    @POST("postChildAbsencePeriod")
    fun postChildHolidays(@Body childHolidays: ChildHolidaysDto): Single<HolidaysResponse>

    @HTTP(method = "DELETE", path = "deleteChildAbsencePeriod", hasBody = true)
    fun deleteChildHolidays(@Body childHolidays: ChildHolidays): Single<HolidaysResponse>

    @PUT("updateChildAbsencePeriod")
    fun updateChildHolidays(@Body childHolidays: ChildHolidays): Single<HolidaysResponse>

    @GET("canPostPicture/{idChild}")
    fun canPostPicture(@Path("idChild") idChild: String): Single<CanTakePictureResponse>
}
