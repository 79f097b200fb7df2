/*
 * Contract between the add/edit child screen and its presenter. The screen forwards lifecycle
 * calls, edits plannings by index, edits parents, and finally sends the child. Creating and
 * updating each come in a plain form and a WithPeriod form, and only createChildWithPeriod takes
 * no schedule list.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.ScheduleBody
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.data.model.Parent
import java.util.Date

/**
 * Keeps the parents and plannings edited on the add/edit child screen and sends the child.
 */
interface CreateChildPresenter {
    /**
     * Exposed as an ArrayList, so a caller can change the list directly as well as through
     * addPlanning, replacePlanning and removePlanning.
     */
    val plannings: ArrayList<PlanningViewModel>
    fun onResume()
    fun onStop()
    fun onDestroy()
    fun addPlanning(planningViewModel: PlanningViewModel): Int
    fun replacePlanning(planningViewModel: PlanningViewModel, index: Int)
    fun removePlanning(index: Int): Boolean
    fun getParent(index: Int): ParentData
    fun addParent(parentName: String, parentFirstName: String, parentType: Int, parentNumber: String, parentEmail: String, parentOtherPrecision: String)
    fun loadParents(parentList: List<Parent>)
    fun updateParent(parentViewModel: ParentData)
    fun removeParent(index: Int)
    /**
     * Takes childId to name the child being changed, while the create methods take none.
     */
    fun updateChild(childId: String, firstNameAsString: String, lastNameAsString: String, sex: String, birthDate: Date, scheduleDayCustomViewList: List<ScheduleBody>, createChildBillingDataModel: ChildBillingData, assmat: MamAssmat?)
    fun updateChildWithPeriod(childId: String, firstNameAsString: String, lastNameAsString: String, sex: String, birthDate: Date, scheduleDayCustomViewList: List<ScheduleBody>, createChildBillingDataModel: ChildBillingData, assmat: MamAssmat?)
    fun createChild(firstNameAsString: String, lastNameAsString: String, sex: String, birthDate: Date, scheduleDayCustomViewList: List<ScheduleBody>, createChildBillingDataModel: ChildBillingData, assmat: MamAssmat?)
    fun createChildWithPeriod(firstNameAsString: String, lastNameAsString: String, sex: String, birthDate: Date, createChildBillingDataModel: ChildBillingData, assmat: MamAssmat?)
}
