/*
 * Holds one child's allergy and sickness lists for a screen and runs the network calls that change
 * them. Each add, update or delete goes to the user repository on the io scheduler and is observed
 * on the main thread. On success it calls reloadChildren, which fetches all of the user's data and
 * picks out the child whose identifier equals childId. That child's two lists become the published
 * sections, and each outcome is pushed through a single-shot event. childId must be set before
 * these calls, because both the lookup and new records read it, and each subscription is kept in
 * the inherited subscriptions collection.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.data.http.response.GetAllChildDataResponse
import com.dalrelio.boonounou.data.model.AppAllergiesDisease
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.Sickness
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.Date

class ChildHealthViewModel(
    context: Context,
    childrenRepository: ChildrenRepository,
    private val userRepository: UserRemoteRepository,
    private val preferences: BooNounouPreferences
) : BaseViewModel() {

    /**
     * Each reload publishes exactly two sections, allergy first and sickness second, whether or
     * not the child was found.
     */
    val sections = SingleLiveEvent<List<ChildSection>>()
    /**
     * Set to true both when the response reports no success and when the stream errors; it is
     * never set to false here.
     */
    val fetchFailed = SingleLiveEvent<Boolean>()
    val allergySaved = SingleLiveEvent<Boolean>()
    val sicknessSaved = SingleLiveEvent<Boolean>()
    /**
     * Shared by deleteEvent and archiveEvent, so an observer cannot tell which of the two calls
     * finished.
     */
    val deleteSucceeded = SingleLiveEvent<Boolean>()

    /**
     * Compared with each child's childIdentifier on reload and copied into new allergies and
     * sicknesses; it stays empty until the caller assigns it.
     */
    var childId: String = ""

    /**
     * Builds a fresh two-element list and publishes it, so observers always receive a new list
     * object.
     */
    private fun applyChild(child: Child) {
        val result = ArrayList<ChildSection>()
        result.add(AllergySection(child.appAllergiesDiseasesList))
        result.add(SicknessSection(child.sicknessList))
        sections.value = result
    }

    /**
     * Sends the id as a decimal string, for example 42L becomes "42". On success the reload is
     * started before the flag is set, so the refreshed sections follow the success event; a failed
     * response and a stream error both report false.
     */
    fun deleteEvent(eventId: Long) {
        subscriptions.add(
            userRepository.deleteAllergiesDisease(eventId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            reloadChildren()
                            deleteSucceeded.value = true
                        } else {
                            deleteSucceeded.value = false
                        }
                    },
                    { deleteSucceeded.value = false }
                )
        )
    }

    /**
     * Removes a sickness through deleteSickness and reports on the same deleteSucceeded event as
     * deleteEvent.
     */
    fun archiveEvent(eventId: Long) {
        subscriptions.add(
            userRepository.deleteSickness(eventId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            reloadChildren()
                            deleteSucceeded.value = true
                        } else {
                            deleteSucceeded.value = false
                        }
                    },
                    { deleteSucceeded.value = false }
                )
        )
    }

    /**
     * Asks for all data of the connected user, passing the current time as a string, then keeps
     * only the child matching childId.
     */
    fun reloadChildren() {
        subscriptions.add(
            userRepository.fetchAllUserData(preferences.connectedUserId, Date().getDateTimeAsString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: GetAllChildDataResponse ->
                        if (response.isSuccess) {
                            // Takes the first child whose identifier equals childId; any later
                            // child with the same identifier is ignored.
                            val child = response.user.childList.filter { it.childIdentifier.equals(childId) }.firstOrNull()
                            if (child != null) {
                                applyChild(child)
                            } else {
                                // With no matching child, observers still get the usual two
                                // sections, each with an empty list.
                                val emptyArray = ArrayList<ChildSection>()
                                emptyArray.add(AllergySection(Collections.emptyList()))
                                emptyArray.add(SicknessSection(Collections.emptyList()))
                                sections.value = emptyArray
                            }
                        } else {
                            fetchFailed.value = true
                        }
                    },
                    { fetchFailed.value = true }
                )
        )
    }

    /**
     * Builds a new record carrying the current childId and the value of HealthItemType.ALLERGIE as
     * its type; allergySaved is true only after a reload has been started.
     */
    fun addAllergy(name: String, description: String, treatment: String) {
        val appAllergiesDisease = AppAllergiesDisease().apply {
            this.name = name
            this.description = description
            this.treatment = treatment
            this.childId = this@ChildHealthViewModel.childId
            this.type = HealthItemType.ALLERGIE.value
        }
        subscriptions.add(
            userRepository.addAllergiesDisease(appAllergiesDisease)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            reloadChildren()
                            allergySaved.value = true
                        } else {
                            allergySaved.value = false
                        }
                    },
                    { allergySaved.value = false }
                )
        )
    }

    /**
     * startDate and endDate are stored unchanged as begin and end, and endDate may be null.
     */
    fun addSickness(name: String, description: String, treatment: String, startDate: Date, endDate: Date?) {
        val sickness = Sickness().apply {
            this.name = name
            this.description = description
            this.treatment = treatment
            this.childId = this@ChildHealthViewModel.childId
            this.begin = startDate
            this.end = endDate
        }
        subscriptions.add(
            userRepository.addSickness(sickness)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            reloadChildren()
                            sicknessSaved.value = true
                        } else {
                            sicknessSaved.value = false
                        }
                    },
                    { sicknessSaved.value = false }
                )
        )
    }

    /**
     * Sends the given record as is; unlike addAllergy, its childId is not filled in from this view
     * model.
     */
    fun updateAllergy(appAllergiesDisease: AppAllergiesDisease) {
        subscriptions.add(
            userRepository.updateAllergiesDisease(appAllergiesDisease)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            reloadChildren()
                            allergySaved.value = true
                        } else {
                            allergySaved.value = false
                        }
                    },
                    { allergySaved.value = false }
                )
        )
    }

    fun updateSickness(sickness: Sickness) {
        subscriptions.add(
            userRepository.updateSickness(sickness)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            reloadChildren()
                            sicknessSaved.value = true
                        } else {
                            sicknessSaved.value = false
                        }
                    },
                    { sicknessSaved.value = false }
                )
        )
    }

    /**
     * Base type of a section; isAllergy is true for AllergySection and false for SicknessSection,
     * so a consumer can tell them apart without a type check.
     */
    open class ChildSection(val isAllergy: Boolean)

    class AllergySection(val allergies: List<AppAllergiesDisease>) : ChildSection(true)

    class SicknessSection(val sicknesses: List<Sickness>) : ChildSection(false)
}
