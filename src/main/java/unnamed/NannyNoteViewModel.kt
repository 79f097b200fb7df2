/*
 * Loads, adds, updates and deletes the connected childminder's confidential notes through
 * UserRemoteRepository, running each request on the io scheduler and publishing its result on the
 * main thread into a SingleLiveEvent. A request succeeds only when the response has isSuccess set
 * and errorId 0; any other response or stream error yields false or an empty list. Loads cover the
 * window held in startCalendar and endCalendar, which selectMonth widens backwards before
 * reloading. Add, update and delete do not reload the list.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.data.model.NannyConfidentialNote
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

class NannyNoteViewModel(
    context: Context,
    private val userRepository: UserRemoteRepository,
    private val preferences: BooNounouPreferences,
) : RxViewModel(){
    /**
     * Pairs the load outcome with the notes; every failure gives false with an empty list.
     */
    val notesLiveData : SingleLiveEvent<Pair<Boolean,List<NannyConfidentialNote>>> = SingleLiveEvent()
    val noteAddedLiveData : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val noteUpdatedLiveData : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val deleteResultLiveData : SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Posted by selectMonth when the chosen month already lies inside the loaded window, so no
     * request is made.
     */
    val searchMonthYear = SingleLiveEvent<Pair<Int,Int>>()
    /**
     * Set only after a reload started by selectMonth succeeds, holding the new window start as
     * 0-based Calendar month and year.
     */
    val displayedMonthYear = SingleLiveEvent<Pair<Int,Int>>()
    /**
     * Replaced by selectMonth; endCalendar is changed only in init, so the window always ends on
     * the creation day.
     */
    private var startCalendar = Calendar.getInstance()
    private var endCalendar = Calendar.getInstance()
    init {
        // Starts the window six calendar months back, e.g. creation on 15 September gives 15
        // March; loadNotes then moves its time to 00:01.
        startCalendar.add(Calendar.MONTH, -6)
        endCalendar.set(Calendar.HOUR_OF_DAY,23)
        endCalendar.set(Calendar.MINUTE,59)
    }

    /**
     * Reports true only for a successful response with errorId 0; the list is not refreshed here.
     */
    fun deleteNote(id: Long) {
        subscriptions.add(userRepository.deleteConfidentialNote(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess && response.errorId == 0) {
                        deleteResultLiveData.value = true
                    } else { deleteResultLiveData.value = false }
                }, { deleteResultLiveData.value = false }))
    }

    /**
     * Sends the window bounds as strings from getDateTimeAsString; only selectMonth passes true,
     * to also publish the displayed month.
     */
    fun loadNotes(updateSearchMonthYear: Boolean = false) {
        startCalendar.set(Calendar.HOUR_OF_DAY,0)
        startCalendar.set(Calendar.MINUTE,1)
        val childminderId = preferences.connectedUserId
        val startDateString = startCalendar.time.getDateTimeAsString()
        val endDateString = endCalendar.time.getDateTimeAsString()

        subscriptions.add(userRepository.getNannyConfidentialNotes(childminderId,startDateString,endDateString)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    response ->
                    if (response.isSuccess && response.errorId == 0) {
                        notesLiveData.value = Pair(true,response.data)
                        if (updateSearchMonthYear){
                            // Reads startCalendar when the response arrives, so it reflects
                            // whichever window start is current then.
                            displayedMonthYear.value = Pair(startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.YEAR))
                        }
                    } else {
                        notesLiveData.value = Pair(false,emptyList())
                    }
            },{
                notesLiveData.value = Pair(false,emptyList())
            }))
    }

    /**
     * Month is compared with Calendar.MONTH, so it must be 0-based. A month equal to or later than
     * the window's start month is only posted; an earlier one restarts the window. E.g. with start
     * in month 2 of year Y, (5, Y) is posted, while (0, Y) moves the start to day 1 of month 0 and
     * reloads.
     */
    fun selectMonth(month:Int, year:Int){
        if (startCalendar.get(Calendar.YEAR) < year){
            searchMonthYear.postValue(Pair(month,year))
        }else if (startCalendar.get(Calendar.YEAR) == year && startCalendar.get(Calendar.MONTH) < month){
            searchMonthYear.postValue(Pair(month,year))
        }else if (startCalendar.get(Calendar.YEAR) == year && startCalendar.get(Calendar.MONTH) == month){
            searchMonthYear.postValue(Pair(month,year))
        }else{
            // Fresh calendar pinned to 00:01:00.000 on the first of the chosen month, so the whole
            // month is included.
            val newSearchCalendar = Calendar.getInstance()
            newSearchCalendar.set(Calendar.MONTH,month)
            newSearchCalendar.set(Calendar.YEAR,year)
            newSearchCalendar.set(Calendar.DAY_OF_MONTH,1)
            newSearchCalendar.set(Calendar.HOUR_OF_DAY,0)
            newSearchCalendar.set(Calendar.MINUTE,1)
            newSearchCalendar.set(Calendar.SECOND,0)
            newSearchCalendar.set(Calendar.MILLISECOND,0)
            // The end stays put, so the next load spans from this month through the creation day.
            startCalendar = newSearchCalendar
            loadNotes(true)
        }
    }

    /**
     * Builds a new note with no id; a null child or assistant clears those ids and names, linking
     * the note to neither.
     */
    fun addNote( date: Date,child: Child? , note: String,assmat: MamAssmat?) {
        val confidentialNote = NannyConfidentialNote()
        confidentialNote.date = date
        confidentialNote.childminderId = preferences.connectedUserId
        confidentialNote.comment = note
        if (child!= null){
            confidentialNote.childId = child.childIdentifier
            confidentialNote.childName = child.childName
            confidentialNote.childFirstname = child.childFirstname
        }else{
            confidentialNote.childId = null
            confidentialNote.childName = null
            confidentialNote.childFirstname = null
        }

        if (assmat != null){
            confidentialNote.mamAssistantId = assmat.id
            confidentialNote.mamAssistantName = assmat.name
            confidentialNote.mamAssistantFirstName = assmat.firstname
        }else{
            confidentialNote.mamAssistantId = null
            confidentialNote.mamAssistantName = null
            confidentialNote.mamAssistantFirstName = null
        }

        subscriptions.add(userRepository.addConfidentialNote(confidentialNote)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess && response.errorId == 0) {
                    noteAddedLiveData.value = true
                } else { noteAddedLiveData.value = false}
            },{ noteAddedLiveData.value = false}))
    }

    /**
     * Same build as addNote plus the id; the note sent comes only from these arguments, not from
     * the stored note.
     */
    fun updateNote(id: Long, date: Date, child: Child? , note: String, assmat: MamAssmat?) {
        val confidentialNote = NannyConfidentialNote()
        confidentialNote.id = id
        confidentialNote.date = date
        confidentialNote.childminderId = preferences.connectedUserId
        confidentialNote.comment = note
        if (child!= null){
            confidentialNote.childId = child.childIdentifier
            confidentialNote.childName = child.childName
            confidentialNote.childFirstname = child.childFirstname
        }else{
            confidentialNote.childId = null
            confidentialNote.childName = null
            confidentialNote.childFirstname = null
        }

        if (assmat != null){
            confidentialNote.mamAssistantId = assmat.id
            confidentialNote.mamAssistantName = assmat.name
            confidentialNote.mamAssistantFirstName = assmat.firstname
        }else{
            confidentialNote.mamAssistantId = null
            confidentialNote.mamAssistantName = null
            confidentialNote.mamAssistantFirstName = null
        }

        subscriptions.add(userRepository.updateConfidentialNote(confidentialNote)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess && response.errorId == 0) {
                    noteUpdatedLiveData.value = true
                } else { noteUpdatedLiveData.value = false }
            },{ noteUpdatedLiveData.value = false }))
    }


}
