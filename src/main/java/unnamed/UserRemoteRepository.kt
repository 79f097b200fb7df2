package unnamed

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

class UserRemoteRepository(private val userService: UserService,
                           val sessionCache: ChildSelector) {


    fun migrateChildIntoMam(migrateChildIntoMAMDto: MigrateChildIntoMAMDto): ux2<BooResponse> = userService.migrateOneChild(migrateChildIntoMAMDto)

    fun addAllergiesDisease(appAllergiesDisease: AppAllergiesDisease): ux2<BooResponse> = userService.postAllergiesDiseases(appAllergiesDisease)

    fun createChildminderSubscription(childMinderSubscription: ChildMinderSubscription): ux2<PostChildminderSubscriptionResponse> = userService.postChildMinderSubscription(childMinderSubscription)

    fun addConfidentialNote(nannyConfidentialNote: NannyConfidentialNote): ux2<BooResponse> = userService.postConfidentialInfo(nannyConfidentialNote)

    /**
     * PostChildminderActivity takes the label first and the childminder id second, the reverse of
     * this method's parameter order.
     */
    fun addChildminderActivity(chilminderId: String, label: String): ux2<GetCustomActivityResponse> {
        val bodyText = PostChildminderActivity(label, chilminderId)
        return userService.postChildminderActivity(bodyText)
    }

    fun addMamAssMat(postMamAssMatBody: PostMamAssMatBody): ux2<OperationMamAssMatResponse> = userService.postMamAssMat(postMamAssMatBody)


    /** Posts the holiday, then reloads the user's holiday list. */
    fun addNannyHoliday(nannyHoliday: NannyHoliday): ux2<GetNannyHolidaysResponse> = userService
            .postNannyholidays(nannyHoliday)
            .f(PostNannyHolidayMapper)
            .d {
                // Reloads by the holiday's userId. This runs only when PostNannyHolidayMapper did
                // not throw for a non-2xx HTTP status.
                getNannyHolidays(nannyHoliday.userId)
            }

    fun addSickness(sickness: Sickness): ux2<BooResponse> = userService.postSickness(sickness)

    fun sendPasswordEmail(email: String): ux2<BooResponse> = userService.sendEmail(SendPasswordDto(email))

    /**
     * Every token sent from here is tagged with the fixed platform value "ANDROID".
     */
    fun sendDeviceToken(chilminderId: String, deviceToken: String): ux2<BooResponse> = userService.sendToken(chilminderId, deviceToken, "ANDROID")

    fun updateAllergiesDisease(appAllergiesDisease: AppAllergiesDisease): ux2<BooResponse> = userService.updateAllergiesDiseases(appAllergiesDisease)

    fun updateChildData(updateChildBody: UpdateChildBody): ux2<UpdateChildResponse> = userService
            .updateChild(updateChildBody)

    fun updateChildWithPeriod(updateChildWithPeriodBody: UpdateChildWithPeriodBody): ux2<UpdateChildResponse> = userService
            .updateChildWithPeriod(updateChildWithPeriodBody)

    fun updateConfidentialNote(nannyConfidentialNote: NannyConfidentialNote): ux2<BooResponse> = userService.updateConfidentialInfo(nannyConfidentialNote)

    fun updateNewsletterSubscription(updateEmailMarketingBody: UpdateEmailMarketingBody): ux2<BooResponse> = userService.updateChildminderNewsletter(updateEmailMarketingBody)

    fun updateMamAssistant(mamAssmat: MamAssmat): ux2<OperationMamAssMatResponse> = userService.updateMamAssistant(mamAssmat)

    fun updateMamMode(updateMamModeBody: UpdateMamModeBody): ux2<BooResponse> = userService.updateChildminderAsMam(updateMamModeBody)

    /** Updates the holiday, then reloads the user's holiday list. */
    fun updateNannyHoliday(nannyHoliday: NannyHoliday): ux2<GetNannyHolidaysResponse> = userService
            .updateNannyholidays(nannyHoliday)
            .f(UpdateNannyHolidayMapper)
            .d {
                // Reloads by the holiday's userId. This runs only when UpdateNannyHolidayMapper
                // did not throw for a non-2xx HTTP status.
                getNannyHolidays(nannyHoliday.userId)
            }

    fun updateNannyPicture(updateNanyPictureBody: UpdateNanyPictureBody): ux2<BooResponse> = userService.updateNannyPictureBody(updateNanyPictureBody)

    fun updateSickness(sickness: Sickness): ux2<BooResponse> = userService.updateSickness(sickness)

    fun updateUser(changeUserBody: ChangeUserBody): ux2<BooResponse> = userService
            .updateUser(changeUserBody)

    fun updateUserAvailability(changeAvailabilityBody: ChangeAvailabilityBody): ux2<BooResponse> = userService.updateUserAvailability(changeAvailabilityBody)

    fun updateUserAvailabilityData(changeAvailabilityDataBody: ChangeAvailabilityDataBody): ux2<BooResponse> = userService.updateUserAvailabilityData(changeAvailabilityDataBody)

    fun archiveChild(userIdentifier: String): ux2<BooResponse> = userService.archiveChild(userIdentifier)

    /**
     * ChangePasswordDto is built by position as email, temporary password, then new password. All
     * three are Strings, so swapping them would still compile.
     */
    fun resetForgottenPassword(email: String, tempPassword: String, newPassword: String): ux2<BooResponse> = userService.changePasswordForgotten(ChangePasswordDto(email, tempPassword, newPassword))

    fun changePassword(updateChildMinderPasswordDto: UpdateChildMinderPasswordDto): ux2<BooResponse> = userService.changePassword(updateChildMinderPasswordDto)

    fun connect2(connectDto: ConnectDto): ux2<BooResponse> = userService.connect(connectDto)

    /** Connects, then on success loads all the user's data for the given date. */
    fun connectAndLoadData(connectDto: ConnectDto,date: String): ux2<ApiResult<Any>> {
        return connect2(connectDto)
                .d {
                    // The id returned by connect becomes the user id for the load. A failed
                    // connect never calls loadAllUserData and turns its errorId into an auth
                    // status instead.
                    if(it.isSuccess)
                        loadAllUserData(it.id, date)
                    else
                        ux2.e(ApiResult.Failure(AppStatus.toAuthStatus(it.errorId)))
                }
    }


    fun createChild(postChildBody: PostChildBody): ux2<BooResponse> = userService.createChild(postChildBody)

    fun createChildWithPlanning(postChildWithPeriodBody: PostChildWithPeriodBody): ux2<BooResponse> = userService.createChildWithPlanning(postChildWithPeriodBody)

    /**
     * CreateUserDto is built by position. name and firstname are both Strings, so swapping them
     * here would compile without error.
     */
    fun createUser(name: String, firstname: String, email: String, password: String, language: String): ux2<BooResponse> =
            userService.createUser(CreateUserDto(name, firstname, email, password, language))

    fun deleteAllergiesDisease(id: String): ux2<BooResponse> = userService.deleteAllergiesDiseases(id)

    fun deleteChild(userIdentifier: String): ux2<BooResponse> = userService.deleteChild(userIdentifier)

    fun deleteConfidentialNote(id: Long): ux2<BooResponse> = userService.deleteConfidentialInfo(id)

    fun deleteChildminderActivity(id: Long): ux2<GetCustomActivityResponse> = userService.deleteChildminderActivity(id)

    fun deleteMamAssistant(id: String): ux2<OperationMamAssMatResponse> = userService.deleteNannyMamAssistant(id)

    /** Deletes the holiday, then reloads the user's holiday list. */
    fun deleteNannyHoliday(userId: String, id: String): ux2<GetNannyHolidaysResponse> = userService
            .deleteNannyHoliday(id)
            .f(DeleteNannyHolidayMapper)
            .d {
                // userId is needed only for this reload, because the delete call itself takes just
                // the holiday id.
                getNannyHolidays(userId)
            }

    fun deleteSickness(sicknessId: String): ux2<BooResponse> = userService.deleteSickness(sicknessId)

    fun deleteAccount(userIdentifier: String): ux2<BooResponse> = userService.deleteAccount(userIdentifier)

    fun migrateAllChildren(migrateAllChildDto: MigrateAllChildDto): ux2<BooResponse> = userService.migrateAllChild(migrateAllChildDto)


    /**
     * On success this returns the userId that was passed in, not data taken from the response. A
     * response that reports failure becomes ApiResult.Failure rather than an exception.
     */
    fun loadAllUserData(userId: String,date: String): ux2<ApiResult<Any>> {
        return userService.getAllUserData(userId,date)
                .f(object : ty2<GetAllChildDataResponse, ApiResult<Any>> {
                    override fun d(it: GetAllChildDataResponse): ApiResult<Any> {
                        return if (it.isSuccess) {
                            // The current user is set before the selected child is restored and
                            // before the session cache gets the user.
                            BooNounouApplication.setCurrentUser(it.user)
                            BooNounouApplication.restoreSelectedChild()
                            // The user's own subscription is stored first, then one entry per
                            // child keyed by childIdentifier. Entries for children missing from
                            // this list are left in place.
                            SubscriptionManager.instance.setSubscription(it.user.subscription)
                            for (child in it.user.childList) {
                                SubscriptionManager.instance.subscriptions[child.childIdentifier] = child.subscription
                            }
                            if(sessionCache != null) sessionCache.setUser(it.user)
                            if (sessionCache != null) sessionCache.refreshChild()
                            ApiResult.Success(userId)
                        } else {
                            ApiResult.Failure(AppStatus.toAuthStatus(it.errorId))
                        }
                    }

                })
    }

    /**
     * This applies the same user and session updates as loadAllUserData but leaves
     * SubscriptionManager untouched. A response that reports failure throws BooException, and a
     * successful response is returned as is.
     */
    fun fetchAllUserData(userId: String,date: String) : ux2<GetAllChildDataResponse> =
            userService.getAllUserData(userId, date)
                    .f(object : ty2<GetAllChildDataResponse, GetAllChildDataResponse> {
                        override fun d(it: GetAllChildDataResponse): GetAllChildDataResponse {
                            if (it.isSuccess) {
                                BooNounouApplication.setCurrentUser(it.user)
                                BooNounouApplication.restoreSelectedChild()
                                if (sessionCache != null) sessionCache.setUser(it.user)
                                if (sessionCache != null) sessionCache.refreshChild()
                            }else throw BooException()
                            return it
                        }
                    })

    fun getArchivedChildList(connectedId: String): ux2<GetArchivedChildListResponse> = userService.getArchivedChildList(connectedId)

    fun getChildminderActivities(chilminderId: String): ux2<GetCustomActivityResponse> = userService.getChildminderActivities(chilminderId)

    /**
     * The date range dateDebut to dateFin is passed through exactly as given.
     */
    fun getNannyConfidentialNotes(connectedId: String, dateDebut: String,dateFin: String): ux2<GetNannyConfidentialNoteResponse> = userService.getNannyConfidentialInfo(connectedId,dateDebut, dateFin)

    fun getNannyHolidays(connectedId: String): ux2<GetNannyHolidaysResponse> = userService.getNannyHoliday(connectedId)

    fun getPresenceSheet(getPresenceSheetBody: GetPresenceSheetBody): ux2<GetPresenceSheetResponse> = userService.getPresenceSheet(getPresenceSheetBody)

    fun getUserExchange(userIdentifier: String): ux2<GetNannyExchangeResponse> = userService.getUserExchange(userIdentifier)

}
