/*
 * Loads, submits and checks off a child's supplies through ChildrenRepository. Each request runs
 * on the io scheduler, is observed on the main thread, and is added to subscriptions. Outcomes go
 * to single-use live events. childId must be set before loadSupplies or checkSupply, because both
 * fetch by it.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import com.dalrelio.boonounou.data.model.Supply
import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity

class SupplyViewModel(val childrenRepository: ChildrenRepository) : BaseViewModel() {

    /**
     * The first value is the success flag and the second holds only the unchecked supplies, each
     * wrapped with its SupplyType.
     */
    val supplyLiveData = SingleLiveEvent<Pair<Boolean, List<SupplyActivity.SupplyItem>>>()
    /**
     * Posts the reply's isSuccess flag, or false when the request fails.
     */
    val successLiveData = SingleLiveEvent<Boolean>()

    private val arrivalLiveData = SingleLiveEvent<Boolean>()

    var childId: String = ""

    fun submitSupplies(supplyList: List<Supply>) {
        subscriptions.add(childrenRepository.postSupply(supplyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ successLiveData.postValue(it.isSuccess)}, { successLiveData.postValue(false) }))
    }

    fun loadSupplies() {
        subscriptions.add(childrenRepository.getSupply(childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // For example, a reply with errorId 0 and 3 supplies, one with isCheck 1,
                    // posts (true, 2 items); if all are checked, it posts (true, empty list).
                    if (it.errorId == 0 && it.supplyList.size > 0) {
                        // only supplies that are not checked yet are shown
                        val supplyList = it.supplyList.filter { it.isCheck == 0 }
                        supplyLiveData.postValue(Pair(true, supplyList.map { SupplyActivity.SupplyItem(SupplyType.fromId(it.value), it) }))
                    } else if (it.errorId == 0 && it.supplyList.isEmpty()) {
                        supplyLiveData.postValue(Pair(true, emptyList()))
                    } else {
                        // A nonzero errorId is reported the same way as a network failure.
                        supplyLiveData.postValue(Pair(false, emptyList()))
                    }
                }, { supplyLiveData.postValue(Pair(false, emptyList())) }))
    }

    fun checkSupply(updatedSupply: Supply) {
        // This mutates the caller's Supply before the request, so it stays marked as checked even
        // if the update fails.
        updatedSupply.isCheck = 1
        subscriptions.add(childrenRepository.updateSupply(updatedSupply)
                .flatMap {
                    // The list is refetched only after the update emits; the update's own result
                    // is not inspected.
                    childrenRepository.getSupply(childId)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a successful, non-empty reply updates the list; error replies leave it
                    // unchanged, and a failed request shows as a failed load.
                    if (it.errorId == 0 && it.supplyList.size > 0) {
                        val supplyList = it.supplyList.filter { it.isCheck == 0 }
                        supplyLiveData.postValue(Pair(true, supplyList.map { SupplyActivity.SupplyItem(SupplyType.fromId(it.value), it) }))
                    }
                }, { supplyLiveData.postValue(Pair(false, emptyList())) }))
    }
}
