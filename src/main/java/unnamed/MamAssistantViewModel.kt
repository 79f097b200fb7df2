/*
 * Holds the state of a screen where the connected user switches the MAM mode, manages assistants
 * and migrates children, exposing each outcome as LiveData. Each action builds a request with the
 * connected user id from preferences, runs the repository call on the io scheduler, observes it on
 * the main thread and adds it to the shared CompositeDisposable. A response counts as success only
 * when isSuccess is true and errorId is 0. Any other response maps to false or to a
 * MigrationResult. renewSubscriptions recreates that container if needed before the state is
 * reloaded from the cached current user.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.PostMamAssMatBody
import com.dalrelio.boonounou.data.http.body.UpdateMamModeBody
import com.dalrelio.boonounou.data.http.dto.MigrateAllChildDto
import com.dalrelio.boonounou.data.http.dto.MigrateChildIntoMAMDto
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.OperationMamAssMatResponse
import com.dalrelio.boonounou.data.model.MamAssmat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class MamAssistantViewModel
    constructor(context: Context, val userRepository: UserRemoteRepository, val preferences: BooNounouPreferences): RxViewModel() {
    val mamEnabled = MutableLiveData<Boolean>()
    val updateModeResult = SingleLiveEvent<Boolean>()
    val addResult = SingleLiveEvent<Boolean>()
    val assignResult = SingleLiveEvent<Boolean>()
    // Unlike the other action results, removeResult is a plain MutableLiveData, so a newly
    // attached observer receives the last removal outcome again.
    val removeResult = MutableLiveData<Boolean>()
    // Replaced as a whole each time it changes. Failures in setMamMode and removeMamAssistant
    // empty it, while failures in assign and add leave it unchanged.
    val assistants = MutableLiveData<List<MamAssmat>>()
    val migrateAllResult = SingleLiveEvent<MigrationResult>()
    val migrateChildResult = SingleLiveEvent<MigrationResult>()


    // ensureSubscribed runs first so that actions started after a renewal add to a live container
    // rather than a disposed one.
    override fun renewSubscriptions() {
        ensureSubscribed()
        loadMamState()
    }


    fun ensureSubscribed(){
        // A disposed CompositeDisposable cannot be reused for new work, so a fresh one is created
        // instead of adding to it.
        if (subscriptions == null || subscriptions.isDisposed){
            subscriptions = CompositeDisposable()
        }
    }

    @SuppressLint("CheckResult")
    fun loadMamState(){
        // Reads the cached current user instead of calling the server, and uses postValue so it
        // can run off the main thread. isMam is an int, and only 1 maps to true; with no user, the
        // mode shows as off and the list as empty.
        if (BooNounouApplication.getCurrentUser() != null){
            mamEnabled.postValue(BooNounouApplication.getCurrentUser()!!.isMam == 1)
            assistants.postValue(BooNounouApplication.getCurrentUser()!!.mamAssistants)
        } else {
            mamEnabled.postValue(false)
            assistants.postValue(Collections.emptyList())
        }
    }



    // Sends 1 or 0 for the requested mode. On success the cached user's isMam is updated to match,
    // so a later loadMamState agrees, and assistants is refilled from that cached user. setValue
    // is used because the callbacks run on the main thread.
    @SuppressLint("CheckResult")
    fun setMamMode(isMam: Boolean){
        subscriptions.add(
            userRepository.updateMamMode(
                UpdateMamModeBody(
                    preferences.connectedUserId,
                    if (isMam) 1 else 0
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ rep: BooResponse ->
                if (rep.isSuccess && rep.errorId == 0){
                    BooNounouApplication.getCurrentUser()!!.isMam = if (isMam) 1 else 0
                    updateModeResult.value = true
                    assistants.value = BooNounouApplication.getCurrentUser()!!.mamAssistants
                } else {
                    updateModeResult.value = false
                    assistants.value = Collections.emptyList()
                }
            }) {
                updateModeResult.value = false
                assistants.value = Collections.emptyList()
            }
        )
    }
    // Outcomes of the two migration calls. For example, errorId 58 gives MDP_ERROR and 19 gives
    // USERS_NOT_FOUND, while any unlisted code or a failed stream gives ERROR.
    enum class MigrationResult{
        SUCCESS,
        MDP_ERROR,
        USERS_NOT_FOUND,
        CHILD_NO_CONTENT,
        CHILD_NOT_FOUND,
        ERROR
    }

    // Sends one child key and the mdp value with the connected user id. The errorId checks run
    // only when the success test fails, so isSuccess true with errorId 40 still maps to
    // CHILD_NO_CONTENT, while isSuccess false with errorId 0 maps to ERROR.
    @SuppressLint("CheckResult")
    fun migrateChildIntoMam(childKey: String, mdp: String){
        subscriptions.add(userRepository.migrateChildIntoMam(
            MigrateChildIntoMAMDto(
                preferences.connectedUserId,
                childKey,
                mdp
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ rep ->
            if (rep.isSuccess && rep.errorId == 0){
                migrateChildResult.value = MigrationResult.SUCCESS
            } else if (rep.errorId == 40){
                migrateChildResult.value = MigrationResult.CHILD_NO_CONTENT
            } else if (rep.errorId == 6){
                migrateChildResult.value = MigrationResult.CHILD_NOT_FOUND
            } else if (rep.errorId == 58){
                migrateChildResult.value = MigrationResult.MDP_ERROR
            } else if (rep.errorId == 19){
                migrateChildResult.value = MigrationResult.USERS_NOT_FOUND
            }else {
                migrateChildResult.value = MigrationResult.ERROR
            }
        }){
            // A stream error, such as a failed request, is reported as the generic ERROR and never
            // as a specific code.
            migrateChildResult.value = MigrationResult.ERROR
        })
    }

    // Uses the same errorId mapping as migrateChildIntoMam but sends an email instead of a child
    // key and posts to migrateAllResult. A new code therefore has to be added to both chains to
    // map the same way.
    @SuppressLint("CheckResult")
    fun migrateAllChildren(email: String, mdp: String){
        subscriptions.add(userRepository.migrateAllChildren(
            MigrateAllChildDto(
                preferences.connectedUserId,
                email,
                mdp
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ rep ->
            if (rep.isSuccess && rep.errorId == 0){
                migrateAllResult.value = MigrationResult.SUCCESS
            } else if (rep.errorId == 40){
                migrateAllResult.value = MigrationResult.CHILD_NO_CONTENT
            } else if (rep.errorId == 6){
                migrateAllResult.value = MigrationResult.CHILD_NOT_FOUND
            } else if (rep.errorId == 58){
                migrateAllResult.value = MigrationResult.MDP_ERROR
            } else if (rep.errorId == 19){
                migrateAllResult.value = MigrationResult.USERS_NOT_FOUND
            }else {
                migrateAllResult.value = MigrationResult.ERROR
            }
        }){
            migrateAllResult.value = MigrationResult.ERROR
        })
    }

    // On success, the saved nanny filter is cleared first if it named the removed id. Then the
    // outcome and the list returned by the server are published.
    @SuppressLint("CheckResult")
    fun removeMamAssistant(id: String){
        subscriptions.add(
            userRepository.deleteMamAssistant(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rep : OperationMamAssMatResponse ->
                    if (rep.errorId == 0 && rep.isSuccess){
                        // Runs before the results are published, so observers reacting to
                        // removeResult already see the updated filter preference.
                        clearSelectedId(id)
                        removeResult.value = true
                        assistants.value = rep.data
                    } else {
                        removeResult.value = false
                        assistants.value = Collections.emptyList()
                    }
                }){
                    removeResult.value = false
                    assistants.value = Collections.emptyList()
                }
        )
    }

    // Resets the saved nanny filter when it points to the given assistant
    fun clearSelectedId(id: String) {
        // Only an exact match is cleared, so a filter pointing to a different assistant survives
        // the removal.
        if (preferences.mamNannyFilter == id){
            preferences.mamNannyFilter = ""
        }
    }

    // Sends the whole MamAssmat to the repository's update call. Only on success is assistants
    // replaced by rep.data; a failure leaves the current list on screen.
    @SuppressLint("CheckResult")
    fun assignMamAssistant(mamAssmat: MamAssmat){
        subscriptions.add(
            userRepository.updateMamAssistant(mamAssmat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rep: OperationMamAssMatResponse ->
                    if (rep.isSuccess && rep.errorId == 0){
                        assignResult.value = true
                        assistants.value = rep.data
                    } else {
                        assignResult.value = false
                    }
                }){
                    assignResult.value = false
                }
        )
    }

    // The body takes lastname, firstname and email, then the connected user id, in that order. On
    // success, the full list returned in rep.data replaces assistants rather than the new entry
    // being appended locally.
    @SuppressLint("CheckResult")
    fun addMamAssistant(lastname: String, firstname: String, email: String) {
        subscriptions.add(
            userRepository.addMamAssMat(
                PostMamAssMatBody(
                    lastname,
                    firstname,
                    email,
                    preferences.connectedUserId
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ rep: OperationMamAssMatResponse ->
                if (rep.isSuccess && rep.errorId == 0){
                    addResult.value = true
                    assistants.value = rep.data
                } else {
                    addResult.value = false
                }

            }){
                addResult.value = false
            }
        )
    }
}
