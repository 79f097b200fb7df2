/*
 * Declares the REST endpoints for a childminder's account, children, staff, migrations, presence
 * sheets, allergies, holidays, sickness, confidential notes, activities and menus as a Retrofit
 * interface, which Retrofit.create turns into a client. Each method binds one HTTP verb to a path
 * relative to the Retrofit base URL. @Path arguments are URL-encoded into the matching
 * {placeholder} segment, and @Body objects are serialized by the configured converter under their
 * @SerializedName keys. Every call returns an RxJava 2 Single that sends nothing until subscribed
 * and then emits one parsed response or an error. The methods share no state and need no call
 * order.
 */
package com.dalrelio.boonounou.data.http.api

import com.dalrelio.boonounou.data.http.body.ChangeAvailabilityBody
import com.dalrelio.boonounou.data.http.body.ChangeAvailabilityDataBody
import com.dalrelio.boonounou.data.http.body.ChangeUserBody
import com.dalrelio.boonounou.data.http.body.GetPresenceSheetBody
import com.dalrelio.boonounou.data.http.body.PostChildBody
import com.dalrelio.boonounou.data.http.body.PostChildWithPeriodBody
import com.dalrelio.boonounou.data.http.body.PostChildminderActivity
import com.dalrelio.boonounou.data.http.body.PostMamAssMatBody
import com.dalrelio.boonounou.data.http.body.PostMenuBody
import com.dalrelio.boonounou.data.http.body.UpdateChildBody
import com.dalrelio.boonounou.data.http.body.UpdateChildWithPeriodBody
import com.dalrelio.boonounou.data.http.body.UpdateEmailMarketingBody
import com.dalrelio.boonounou.data.http.body.UpdateMamModeBody
import com.dalrelio.boonounou.data.http.body.UpdateMenuBody
import com.dalrelio.boonounou.data.http.body.UpdateNanyPictureBody
import com.dalrelio.boonounou.data.http.dto.ChangePasswordDto
import com.dalrelio.boonounou.data.http.dto.ConnectDto
import com.dalrelio.boonounou.data.http.dto.CreateUserDto
import com.dalrelio.boonounou.data.http.dto.MigrateAllChildDto
import com.dalrelio.boonounou.data.http.dto.MigrateChildIntoMAMDto
import com.dalrelio.boonounou.data.http.dto.SendPasswordDto
import com.dalrelio.boonounou.data.http.dto.UpdateChildMinderPasswordDto
import com.dalrelio.boonounou.data.http.dto.UpdatePurchaseStateDto
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetAllChildDataResponse
import com.dalrelio.boonounou.data.http.response.GetArchivedChildListResponse
import com.dalrelio.boonounou.data.http.response.GetChildminderSubscriptionResponse
import com.dalrelio.boonounou.data.http.response.GetCustomActivityResponse
import com.dalrelio.boonounou.data.http.response.GetNannyConfidentialNoteResponse
import com.dalrelio.boonounou.data.http.response.GetNannyExchangeResponse
import com.dalrelio.boonounou.data.http.response.GetNannyHolidaysResponse
import com.dalrelio.boonounou.data.http.response.GetPresenceSheetResponse
import com.dalrelio.boonounou.data.http.response.OperationMamAssMatResponse
import com.dalrelio.boonounou.data.http.response.PostChildminderSubscriptionResponse
import com.dalrelio.boonounou.data.http.response.UpdateChildResponse
import com.dalrelio.boonounou.data.model.AppAllergiesDisease
import com.dalrelio.boonounou.data.model.ChildMinderSubscription
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.data.model.NannyConfidentialNote
import com.dalrelio.boonounou.data.model.NannyHoliday
import com.dalrelio.boonounou.data.model.Sickness

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import io.reactivex.Single

@Suppress("unused")
interface UserService {

    /**
     * With the RxJava 2 call adapter, a non-2xx status reaches the subscriber as an HttpException
     * error, so only successful responses are parsed into BooResponse; this holds for every method
     * here that returns a bare Single.
     */
    @PUT("connect")
    fun connect(@Body body: ConnectDto): Single<BooResponse>

    @PUT("initChildminderSmartphone/{chilminderId}/{deviceToken}/{deviceType}")
    fun sendToken(
        @Path("chilminderId") userId: String,
        @Path("deviceToken") deviceToken: String,
        @Path("deviceType") deviceType: String
    ): Single<BooResponse>

    /**
     * The Kotlin method name differs from the endpoint path passwordForgotten, so match server
     * routes by the path string, not by the method name.
     */
    @POST("passwordForgotten")
    fun sendEmail(@Body body: SendPasswordDto): Single<BooResponse>

    @POST("postChildminder")
    fun createUser(@Body body: CreateUserDto): Single<BooResponse>

    /**
     * The childminder id and the date fill two path segments in that order; the date string is
     * sent exactly as the caller formats it, only URL-encoded, so its format must match what the
     * server parses.
     */
    @GET("getChildsForChildminder/{idChildminder}/{date}")
    fun getAllUserData(@Path("idChildminder") userId: String, @Path("date") date: String): Single<GetAllChildDataResponse>

    @GET("getChildminderSubscription/{childminderId}")
    fun getChildminderSubscription(@Path("childminderId") childminderId: String): Single<GetChildminderSubscriptionResponse>

    /**
     * Sends the ChildMinderSubscription model itself as the body, so any serialized field added to
     * that model is sent too.
     */
    @POST("postChildminderSubscription")
    fun postChildMinderSubscription(@Body body: ChildMinderSubscription): Single<PostChildminderSubscriptionResponse>

    @PUT("updatePurchaseState")
    fun updatePurchaseState(@Body body: UpdatePurchaseStateDto): Single<BooResponse>

    @PUT("updateChildminderPicture")
    fun updateNannyPictureBody(@Body body: UpdateNanyPictureBody): Single<BooResponse>

    /**
     * Only the annotation text idChilminder must match the template; the Kotlin parameter name is
     * free to differ.
     */
    @GET("getArchivedChildsForChildminder/{idChilminder}")
    fun getArchivedChildList(
        @Path("idChilminder") childminderId: String
    ): Single<GetArchivedChildListResponse>

    @GET("getSearchExchanges/{idChilminder}")
    fun getUserExchange(
        @Path("idChilminder") childminderId: String
    ): Single<GetNannyExchangeResponse>

    @PUT("updateChildminderAsMam")
    fun updateChildminderAsMam(@Body updateMamModeBody: UpdateMamModeBody): Single<BooResponse>

    @POST("postChild")
    fun createChild(@Body postChildBody: PostChildBody): Single<BooResponse>

    /**
     * This is a separate endpoint from postChild, and the body type decides which payload shape
     * the server gets; both calls return a plain BooResponse.
     */
    @POST("postChildWithPeriod")
    fun createChildWithPlanning(@Body postChildWithPeriodBody: PostChildWithPeriodBody): Single<BooResponse>

    /**
     * Updates, unlike creates, decode into UpdateChildResponse, and both update variants share
     * that result type.
     */
    @PUT("updateChild")
    fun updateChild(@Body updateChildBody: UpdateChildBody): Single<UpdateChildResponse>

    @PUT("updateChildWithPeriod")
    fun updateChildWithPeriod(@Body updateChildWithPeriodBody: UpdateChildWithPeriodBody): Single<UpdateChildResponse>

    /**
     * STAFF
     */

    @POST("postMamAssistant")
    fun postMamAssMat(@Body postMamAssMatBody: PostMamAssMatBody): Single<OperationMamAssMatResponse>

    /**
     * Sends the MamAssmat model directly as the body rather than a dedicated body class.
     */
    @PUT("updateMamAssistant")
    fun updateMamAssistant(@Body mamAssmat: MamAssmat): Single<OperationMamAssMatResponse>

    /**
     * MIGRATION
     */

    @PUT("migrateChildIntoMAM")
    fun migrateOneChild(@Body migrateChildIntoMAMDto: MigrateChildIntoMAMDto): Single<BooResponse>

    /**
     * The path migrateAssMatIntoMAM differs from the method name migrateAllChild.
     */
    @PUT("migrateAssMatIntoMAM")
    fun migrateAllChild(@Body migrateAllChildDto: MigrateAllChildDto): Single<BooResponse>

    /**
     * There is no body: the account is chosen only by the id segment in the URL.
     */
    @DELETE("deleteChildminder/{idChildminder}")
    fun deleteAccount(@Path("idChildminder") childminderId: String): Single<BooResponse>

    /**
     * PRESENCE SHEET
     */

    @POST("getPresenceSheetDetail")
    fun getPresenceSheet(@Body getPresenceSheetBody: GetPresenceSheetBody): Single<GetPresenceSheetResponse>

    @PUT("updateChildminderData")
    fun updateUser(@Body updateUserBody: ChangeUserBody): Single<BooResponse>

    /**
     * Two distinct availability endpoints exist: this one takes ChangeAvailabilityBody, while
     * updateChildminderAvailabilityInfos takes ChangeAvailabilityDataBody, so each body class must
     * stay paired with its path.
     */
    @PUT("updateChildminderAvailability")
    fun updateUserAvailability(@Body changeUserBody: ChangeAvailabilityBody): Single<BooResponse>

    @PUT("updateChildminderNewsletter")
    fun updateChildminderNewsletter(@Body changeUserBody: UpdateEmailMarketingBody): Single<BooResponse>

    @PUT("updateChildminderAvailabilityInfos")
    fun updateUserAvailabilityData(@Body changeUserAvailabilityData: ChangeAvailabilityDataBody): Single<BooResponse>

    @PUT("updateChildminderPassword")
    fun changePassword(@Body updateChildminderPassword: UpdateChildMinderPasswordDto): Single<BooResponse>

    @DELETE("deleteAllergiesDiseases/{allergiesDiseasesId}")
    fun deleteAllergiesDiseases(@Path("allergiesDiseasesId") allergiesDiseasesId: String): Single<BooResponse>

    @DELETE("deleteChild/{idChild}")
    fun deleteChild(@Path("idChild") childId: String): Single<BooResponse>

    /**
     * This is also a DELETE and differs from deleteChild only by its path, so swapping the two
     * path strings swaps which operation the server performs.
     */
    @DELETE("archiveChild/{idChild}")
    fun archiveChild(@Path("idChild") childId: String): Single<BooResponse>

    /**
     * Decodes into OperationMamAssMatResponse, the same type as the staff post and update calls,
     * not BooResponse.
     */
    @DELETE("deleteMamAssistant/{idMamAssistant}")
    fun deleteNannyMamAssistant(@Path("idMamAssistant") mamAssistantId: String): Single<OperationMamAssMatResponse>

    @PUT("updateAllergiesDiseases")
    fun updateAllergiesDiseases(@Body updateAllergiesDiseases: AppAllergiesDisease): Single<BooResponse>

    /**
     * Post and update both send the AppAllergiesDisease model as is; only the verb and path tell
     * the server whether to create or modify.
     */
    @POST("postAllergiesDiseases")
    fun postAllergiesDiseases(@Body appAllergiesDisease: AppAllergiesDisease): Single<BooResponse>

    /**
     * VACATION
     */
    @GET("getNannyHoliday/{idChilminder}")
    fun getNannyHoliday(
        @Path("idChilminder") childminderId: String
    ): Single<GetNannyHolidaysResponse>

    /**
     * The holiday calls are the only ones typed Single<Response<BooResponse>>. The Single succeeds
     * for any HTTP status, so the caller must check isSuccessful() and handle a null body(); only
     * network or conversion failures arrive as errors.
     */
    @PUT("updateNannyHoliday")
    fun updateNannyholidays(@Body nannyHoliday: NannyHoliday): Single<Response<BooResponse>>

    /**
     * Uses the same Response wrapping as the holiday update, so a 4xx or 5xx status still arrives
     * as a value.
     */
    @POST("postNannyHoliday")
    fun postNannyholidays(@Body nannyHoliday: NannyHoliday): Single<Response<BooResponse>>

    @DELETE("deleteNannyHoliday/{nannyHolidayId}")
    fun deleteNannyHoliday(@Path("nannyHolidayId") nannyHolidayId: String): Single<Response<BooResponse>>

    /**
     * SICKNESS
     */

    @POST("postSickness")
    fun postSickness(@Body sickness: Sickness): Single<BooResponse>

    @PUT("updateSickness")
    fun updateSickness(@Body sickness: Sickness): Single<BooResponse>

    /**
     * Sickness ids are Strings in the path, while the confidential info, activity and menu deletes
     * below take Long ids.
     */
    @DELETE("deleteSickness/{sicknessId}")
    fun deleteSickness(@Path("sicknessId") sicknessId: String): Single<BooResponse>

    /**
     * CONFIDENTIAL INFOS
     */

    @GET("getConfidentialInfoByDate/{idChilminder}/{dateDebut}/{dateFin}")
    fun getNannyConfidentialInfo(
        @Path("idChilminder") childminderId: String, @Path("dateDebut") startDate: String, @Path("dateFin") endDate: String
    ): Single<GetNannyConfidentialNoteResponse>

    /**
     * The same NannyConfidentialNote model serves both create and update; the server tells them
     * apart only by verb and path.
     */
    @POST("postConfidentialInfo")
    fun postConfidentialInfo(@Body event: NannyConfidentialNote): Single<BooResponse>

    @PUT("updateConfidentialInfo")
    fun updateConfidentialInfo(@Body updateEvent: NannyConfidentialNote): Single<BooResponse>

    /**
     * The Long id is written into the path as its decimal text.
     */
    @DELETE("deleteConfidentialInfo/{idConfidentialInfo}")
    fun deleteConfidentialInfo(@Path("idConfidentialInfo") idConfidentialInfo: Long): Single<BooResponse>

    /**
     * ACTIVITÉ
     */

    @GET("getChildminderActivities/{childminderId}")
    fun getChildminderActivities(@Path("childminderId") childminderId: String): Single<GetCustomActivityResponse>

    /**
     * Create and delete both decode into GetCustomActivityResponse, the same type as the list
     * call.
     */
    @POST("postChildminderActivity")
    fun postChildminderActivity(@Body event: PostChildminderActivity): Single<GetCustomActivityResponse>

    @DELETE("deleteChildminderActivity/{idChildminderActivity}")
    fun deleteChildminderActivity(@Path("idChildminderActivity") idChildminderActivity: Long): Single<GetCustomActivityResponse>

    /**
     * GESTION MENU
     */

    @POST("postMenu")
    fun postMenu(@Body event: PostMenuBody): Single<BooResponse>

    @PUT("updateMenu")
    fun updateMenu(@Body updateEvent: UpdateMenuBody): Single<BooResponse>

    /**
     * The parameter name idConfidentialInfo is only a Kotlin name; Retrofit fills the idMenu
     * segment from it.
     */
    @DELETE("deleteMenu/{idMenu}")
    fun deleteMenu(@Path("idMenu") idConfidentialInfo: Long): Single<BooResponse>

    /**
     * LOST PASSWORD
     */

    @POST("changePasswordForgotten")
    fun changePasswordForgotten(@Body body: ChangePasswordDto): Single<BooResponse>
}
