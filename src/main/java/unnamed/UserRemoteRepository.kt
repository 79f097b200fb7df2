/*
 * Exposes user, child, holiday and account operations as RxJava Singles backed by a Retrofit
 * UserService, and most methods forward one call unchanged. The holiday add, update and delete
 * methods pass the raw Response through a mapper that throws BooException on a non-successful
 * status, then chain getNannyHolidays so callers receive the refreshed list. connectAndLoadData
 * chains connect2 into loadAllUserData, which on success writes the user into
 * BooNounouApplication, SubscriptionManager and sessionCache before emitting. fetchAllUserData
 * makes the same user and sessionCache updates but returns the response itself and errors on
 * failure.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.api.UserService
import com.dalrelio.boonounou.data.http.body.ChangeAvailabilityBody
import com.dalrelio.boonounou.data.http.body.ChangeAvailabilityDataBody
import com.dalrelio.boonounou.data.http.body.ChangeUserBody
import com.dalrelio.boonounou.data.http.body.GetPresenceSheetBody
import com.dalrelio.boonounou.data.http.body.PostChildBody
import com.dalrelio.boonounou.data.http.body.PostChildWithPeriodBody
import com.dalrelio.boonounou.data.http.body.PostChildminderActivity
import com.dalrelio.boonounou.data.http.body.PostMamAssMatBody
import com.dalrelio.boonounou.data.http.body.UpdateChildBody
import com.dalrelio.boonounou.data.http.body.UpdateChildWithPeriodBody
import com.dalrelio.boonounou.data.http.body.UpdateEmailMarketingBody
import com.dalrelio.boonounou.data.http.body.UpdateMamModeBody
import com.dalrelio.boonounou.data.http.body.UpdateNanyPictureBody
import com.dalrelio.boonounou.data.http.dto.ChangePasswordDto
import com.dalrelio.boonounou.data.http.dto.ConnectDto
import com.dalrelio.boonounou.data.http.dto.CreateUserDto
import com.dalrelio.boonounou.data.http.dto.MigrateAllChildDto
import com.dalrelio.boonounou.data.http.dto.MigrateChildIntoMAMDto
import com.dalrelio.boonounou.data.http.dto.SendPasswordDto
import com.dalrelio.boonounou.data.http.dto.UpdateChildMinderPasswordDto
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetAllChildDataResponse
import com.dalrelio.boonounou.data.http.response.GetArchivedChildListResponse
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
import com.dalrelio.boonounou.ui.common.BooException

/**
 * sessionCache is shared state: both user-data loaders assign the loaded user to it and then call
 * its refreshChild.
 */
class UserRemoteRepository(private val userService: UserService,
                           val sessionCache: ChildSelector) {


    /**
     * Each one-line method here returns the UserService Single as is, so request failures surface
     * as Single errors and no success flag is checked in this class.
     */
    fun migrateChildIntoMam(migrateChildIntoMAMDto: MigrateChildIntoMAMDto): Single<BooResponse> = userService.migrateOneChild(migrateChildIntoMAMDto)

    fun addAllergiesDisease(appAllergiesDisease: AppAllergiesDisease): Single<BooResponse> = userService.postAllergiesDiseases(appAllergiesDisease)

    fun createChildminderSubscription(childMinderSubscription: ChildMinderSubscription): Single<PostChildminderSubscriptionResponse> = userService.postChildMinderSubscription(childMinderSubscription)

    fun addConfidentialNote(nannyConfidentialNote: NannyConfidentialNote): Single<BooResponse> = userService.postConfidentialInfo(nannyConfidentialNote)

    /**
     * PostChildminderActivity takes the label first and the id second, the reverse of this
     * method's parameter order.
     */
    fun addChildminderActivity(chilminderId: String, label: String): Single<GetCustomActivityResponse> {
        val bodyText = PostChildminderActivity(label, chilminderId)
        return userService.postChildminderActivity(bodyText)
    }

    fun addMamAssMat(postMamAssMatBody: PostMamAssMatBody): Single<OperationMamAssMatResponse> = userService.postMamAssMat(postMamAssMatBody)


    /** Posts the holiday, then reloads the user's holiday list. */
    fun addNannyHoliday(nannyHoliday: NannyHoliday): Single<GetNannyHolidaysResponse> = userService
            .postNannyholidays(nannyHoliday)
            .map(PostNannyHolidayMapper)
            .flatMap {
                // Runs only when PostNannyHolidayMapper let the Response through; a failed status
                // throws BooException, errors the Single and skips this reload. The post's own
                // body is dropped and the result is the list fetched for nannyHoliday.userId.
                getNannyHolidays(nannyHoliday.userId)
            }

    fun addSickness(sickness: Sickness): Single<BooResponse> = userService.postSickness(sickness)

    /**
     * Only the email goes into SendPasswordDto; resetForgottenPassword takes an email plus a
     * temporary and a new password in ChangePasswordDto.
     */
    fun sendPasswordEmail(email: String): Single<BooResponse> = userService.sendEmail(SendPasswordDto(email))

    /**
     * The platform is sent as the fixed string ANDROID alongside the childminder id and device
     * token.
     */
    fun sendDeviceToken(chilminderId: String, deviceToken: String): Single<BooResponse> = userService.sendToken(chilminderId, deviceToken, "ANDROID")

    fun updateAllergiesDisease(appAllergiesDisease: AppAllergiesDisease): Single<BooResponse> = userService.updateAllergiesDiseases(appAllergiesDisease)

    /**
     * Both child updates return UpdateChildResponse; the WithPeriod variant sends
     * UpdateChildWithPeriodBody to its own endpoint.
     */
    fun updateChildData(updateChildBody: UpdateChildBody): Single<UpdateChildResponse> = userService
            .updateChild(updateChildBody)

    fun updateChildWithPeriod(updateChildWithPeriodBody: UpdateChildWithPeriodBody): Single<UpdateChildResponse> = userService
            .updateChildWithPeriod(updateChildWithPeriodBody)

    fun updateConfidentialNote(nannyConfidentialNote: NannyConfidentialNote): Single<BooResponse> = userService.updateConfidentialInfo(nannyConfidentialNote)

    fun updateNewsletterSubscription(updateEmailMarketingBody: UpdateEmailMarketingBody): Single<BooResponse> = userService.updateChildminderNewsletter(updateEmailMarketingBody)

    fun updateMamAssistant(mamAssmat: MamAssmat): Single<OperationMamAssMatResponse> = userService.updateMamAssistant(mamAssmat)

    fun updateMamMode(updateMamModeBody: UpdateMamModeBody): Single<BooResponse> = userService.updateChildminderAsMam(updateMamModeBody)

    /** Updates the holiday, then reloads the user's holiday list. */
    fun updateNannyHoliday(nannyHoliday: NannyHoliday): Single<GetNannyHolidaysResponse> = userService
            .updateNannyholidays(nannyHoliday)
            .map(UpdateNannyHolidayMapper)
            .flatMap {
                // Same pattern as addNannyHoliday: a failed update errors with BooException before
                // this reload, and the update's body is discarded.
                getNannyHolidays(nannyHoliday.userId)
            }

    fun updateNannyPicture(updateNanyPictureBody: UpdateNanyPictureBody): Single<BooResponse> = userService.updateNannyPictureBody(updateNanyPictureBody)

    fun updateSickness(sickness: Sickness): Single<BooResponse> = userService.updateSickness(sickness)

    fun updateUser(changeUserBody: ChangeUserBody): Single<BooResponse> = userService
            .updateUser(changeUserBody)

    fun updateUserAvailability(changeAvailabilityBody: ChangeAvailabilityBody): Single<BooResponse> = userService.updateUserAvailability(changeAvailabilityBody)

    fun updateUserAvailabilityData(changeAvailabilityDataBody: ChangeAvailabilityDataBody): Single<BooResponse> = userService.updateUserAvailabilityData(changeAvailabilityDataBody)

    fun archiveChild(userIdentifier: String): Single<BooResponse> = userService.archiveChild(userIdentifier)

    fun resetForgottenPassword(email: String, tempPassword: String, newPassword: String): Single<BooResponse> = userService.changePasswordForgotten(ChangePasswordDto(email, tempPassword, newPassword))

    fun changePassword(updateChildMinderPasswordDto: UpdateChildMinderPasswordDto): Single<BooResponse> = userService.changePassword(updateChildMinderPasswordDto)

    /**
     * Raw connect call; connectAndLoadData builds on it and reads isSuccess, id and errorId from
     * its BooResponse.
     */
    fun connect2(connectDto: ConnectDto): Single<BooResponse> = userService.connect(connectDto)

    /** Connects, then on success loads all the user's data for the given date. */
    fun connectAndLoadData(connectDto: ConnectDto,date: String): Single<ApiResult<Any>> {
        return connect2(connectDto)
                .flatMap {
                    // Both branches yield Single<ApiResult<Any>>. A rejected login is emitted as a
                    // value, not an error: isSuccess false with some errorId becomes
                    // ApiResult.Failure(AuthStatus.fromErrorId(errorId)) and loadAllUserData is
                    // never called, while a success passes the id from the connect response as the
                    // user id.
                    if(it.isSuccess)
                        loadAllUserData(it.id, date)
                    else
                        Single.just(ApiResult.Failure(AuthStatus.fromErrorId(it.errorId)))
                }
    }


    fun createChild(postChildBody: PostChildBody): Single<BooResponse> = userService.createChild(postChildBody)

    fun createChildWithPlanning(postChildWithPeriodBody: PostChildWithPeriodBody): Single<BooResponse> = userService.createChildWithPlanning(postChildWithPeriodBody)

    /**
     * CreateUserDto is built positionally, so the order name, firstname, email, password, language
     * must match that class.
     */
    fun createUser(name: String, firstname: String, email: String, password: String, language: String): Single<BooResponse> =
            userService.createUser(CreateUserDto(name, firstname, email, password, language))

    fun deleteAllergiesDisease(id: String): Single<BooResponse> = userService.deleteAllergiesDiseases(id)

    fun deleteChild(userIdentifier: String): Single<BooResponse> = userService.deleteChild(userIdentifier)

    /**
     * Confidential notes and activities are deleted by Long id, whereas holidays, sicknesses and
     * allergies use String ids.
     */
    fun deleteConfidentialNote(id: Long): Single<BooResponse> = userService.deleteConfidentialInfo(id)

    fun deleteChildminderActivity(id: Long): Single<GetCustomActivityResponse> = userService.deleteChildminderActivity(id)

    fun deleteMamAssistant(id: String): Single<OperationMamAssMatResponse> = userService.deleteNannyMamAssistant(id)

    /** Deletes the holiday, then reloads the user's holiday list. */
    fun deleteNannyHoliday(userId: String, id: String): Single<GetNannyHolidaysResponse> = userService
            .deleteNannyHoliday(id)
            .map(DeleteNannyHolidayMapper)
            .flatMap {
                // Only the holiday id goes to the delete call, so the owner's userId must be
                // passed separately for this reload.
                getNannyHolidays(userId)
            }

    fun deleteSickness(sicknessId: String): Single<BooResponse> = userService.deleteSickness(sicknessId)

    fun deleteAccount(userIdentifier: String): Single<BooResponse> = userService.deleteAccount(userIdentifier)

    fun migrateAllChildren(migrateAllChildDto: MigrateAllChildDto): Single<BooResponse> = userService.migrateAllChild(migrateAllChildDto)


    /**
     * A response with isSuccess false maps to ApiResult.Failure rather than an error signal;
     * transport failures from getAllUserData still reach subscribers as errors. On success the
     * emitted value is the userId argument, not data from the response.
     */
    fun loadAllUserData(userId: String,date: String): Single<ApiResult<Any>> {
        return userService.getAllUserData(userId,date)
                .map(object : Function<GetAllChildDataResponse, ApiResult<Any>> {
                    override fun apply(it: GetAllChildDataResponse): ApiResult<Any> {
                        return if (it.isSuccess) {
                            // The current user is set first and the selected child restored after
                            // it; fetchAllUserData uses the same order.
                            BooNounouApplication.setCurrentUser(it.user)
                            BooNounouApplication.restoreSelectedChild()
                            SubscriptionManager.subscription = it.user.subscription
                            // One map entry per child keyed by childIdentifier; an existing entry
                            // with the same identifier is overwritten, and entries for children
                            // absent from this list are not removed.
                            for (child in it.user.childList) {
                                SubscriptionManager.subscriptions[child.childIdentifier] = child.subscription
                            }
                            // sessionCache gets the new user first and refreshChild runs after it,
                            // matching the order in fetchAllUserData.
                            if(sessionCache != null) sessionCache.user = it.user
                            if (sessionCache != null) sessionCache.refreshChild()
                            ApiResult.Success(userId)
                        } else {
                            ApiResult.Failure(AuthStatus.fromErrorId(it.errorId))
                        }
                    }

                })
    }

    /**
     * Unlike loadAllUserData, this leaves SubscriptionManager untouched, emits the response
     * itself, and turns isSuccess false into a BooException error.
     */
    fun fetchAllUserData(userId: String,date: String) : Single<GetAllChildDataResponse> =
            userService.getAllUserData(userId, date)
                    .map(object : Function<GetAllChildDataResponse, GetAllChildDataResponse> {
                        override fun apply(it: GetAllChildDataResponse): GetAllChildDataResponse {
                            if (it.isSuccess) {
                                BooNounouApplication.setCurrentUser(it.user)
                                BooNounouApplication.restoreSelectedChild()
                                if (sessionCache != null) sessionCache.user = it.user
                                if (sessionCache != null) sessionCache.refreshChild()
                            }else throw BooException()
                            return it
                        }
                    })

    fun getArchivedChildList(connectedId: String): Single<GetArchivedChildListResponse> = userService.getArchivedChildList(connectedId)

    fun getChildminderActivities(chilminderId: String): Single<GetCustomActivityResponse> = userService.getChildminderActivities(chilminderId)

    /**
     * Passes the user id, then the start and end date strings in that order; no date format is
     * checked here.
     */
    fun getNannyConfidentialNotes(connectedId: String, dateDebut: String,dateFin: String): Single<GetNannyConfidentialNoteResponse> = userService.getNannyConfidentialInfo(connectedId,dateDebut, dateFin)

    /**
     * Reload step shared by the three holiday methods above, also usable for a direct list
     * request.
     */
    fun getNannyHolidays(connectedId: String): Single<GetNannyHolidaysResponse> = userService.getNannyHoliday(connectedId)

    fun getPresenceSheet(getPresenceSheetBody: GetPresenceSheetBody): Single<GetPresenceSheetResponse> = userService.getPresenceSheet(getPresenceSheetBody)

    fun getUserExchange(userIdentifier: String): Single<GetNannyExchangeResponse> = userService.getUserExchange(userIdentifier)

}
