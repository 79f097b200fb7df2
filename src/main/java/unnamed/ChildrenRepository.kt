/*
 * Forwards child-related operations to the injected ChildrenService and returns its reactive
 * result: presences and night presences, events, supplies, day summaries, holidays, billing, PDF
 * download and picture upload. The service is the only state and is set once through the
 * constructor. Callers subscribe to the returned Single themselves, since this class picks no
 * threads and handles no errors. Arrivals and presence updates return GetAllChildDataResponse, so
 * callers get child data back, while most other calls return a bare BooResponse.
 */
package unnamed

import io.reactivex.Single

import com.dalrelio.boonounou.data.http.api.ChildrenService
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.http.dto.ChildHolidaysDto
import com.dalrelio.boonounou.data.http.dto.DaySummaryDto
import com.dalrelio.boonounou.data.http.dto.UpdateChildPictureDto
import com.dalrelio.boonounou.data.http.response.BooResponse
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

/**
 * Thin pass-through over ChildrenService. Each method hands back the service's Single as is, with no
 * mapping, caching or argument checks.
 */
open class ChildrenRepository(
    private val service: ChildrenService
) {
    fun updateEvent(updatedEventBody: UpdateEventBody): Single<BooResponse> {
        return service.updateEvent(updatedEventBody)
    }

    /**
     * Returns the full child data response rather than a bare acknowledgement, like the other
     * presence-updating calls.
     */
    fun updateNightPresence(updatePresenceBody: UpdatePresenceBody): Single<GetAllChildDataResponse> {
        return service.updateNightPresence(updatePresenceBody)
    }

    fun updatePicture(updateChildPictureDto: UpdateChildPictureDto): Single<BooResponse> {
        return service.updatePicture(updateChildPictureDto)
    }

    fun updateSummary(daySummary: DaySummary): Single<BooResponse> {
        return service.updateSummary(daySummary)
    }

    fun updateSupply(supply: Supply): Single<BooResponse> {
        return service.updateSupply(supply)
    }

    fun deleteArrival(arrivalId: String): Single<BooResponse> {
        return service.deleteArrival(arrivalId)
    }

    fun deleteDeparture(presenceId: String): Single<BooResponse> {
        return service.deleteDeparture(presenceId)
    }

    fun deleteEvent(eventId: String): Single<BooResponse> {
        return service.deleteEvent(eventId)
    }

    /**
     * Unlike the other deletes, which take an ID string, this one sends the whole ChildHolidays
     * object and returns the holidays response.
     */
    fun deleteChildHolidays(childHolidays: ChildHolidays): Single<HolidaysResponse> {
        return service.deleteChildHolidays(childHolidays)
    }

    fun deleteNightArrival(arrivalId: String): Single<BooResponse> {
        return service.deleteNightArrival(arrivalId)
    }

    /**
     * The parameter is named arrivalId but is passed unchanged to the service's
     * deleteNightDeparture.
     */
    fun deleteNightDeparture(arrivalId: String): Single<BooResponse> {
        return service.deleteNightDeparture(arrivalId)
    }

    fun downloadPdf(identifier: String, month: Int, year: Int): Single<GetPDFResponse> {
        return service.downloadPDF(identifier, month, year)
    }

    /**
     * Has the same signature as postDeparture but calls the service's fixDeparture; both pass the
     * body first and the presence ID second.
     */
    fun fixDeparture(postPresenceBody: PostPresenceBody, presenceId: String): Single<BooResponse> {
        return service.fixDeparture(postPresenceBody, presenceId)
    }

    fun getArchivedChildInfos(identifier: String, date: String): Single<GetInfosEnfantsResponse> {
        return service.getArchivedInfosEnfant(identifier, date)
    }

    /**
     * Billing is addressed by identifier plus month and year; postChildBill and updateChildBill
     * send a Billing object and get this same response type back.
     */
    fun getChildBill(identifier: String, month: Int, year: Int): Single<GetBillingForMonthAndYearResponse> {
        return service.getChildBill(identifier, month, year)
    }

    fun getSupply(childId: String): Single<GetSupplyResponse> {
        return service.getSupply(childId)
    }

    fun postArrival(postPresenceBody: PostPresenceBody): Single<GetAllChildDataResponse> {
        return service.postArrival(postPresenceBody)
    }

    fun postChildBill(billing: Billing): Single<GetBillingForMonthAndYearResponse> {
        return service.postChildBill(billing)
    }

    fun postChildHolidays(childHolidaysDto: ChildHolidaysDto): Single<HolidaysResponse> {
        return service.postChildHolidays(childHolidaysDto)
    }

    fun postDeparture(postPresenceBody: PostPresenceBody, presenceId: String): Single<BooResponse> {
        return service.postDeparture(postPresenceBody, presenceId)
    }

    fun postEvent(postEventBody: PostEventBody): Single<BooResponse> {
        return service.postEvent(postEventBody)
    }

    /**
     * Sends the whole list in one call and gets a single GroupedEventResponse back, whereas
     * postEvent sends one body at a time.
     */
    fun postEventList(postEventBodyList: List<PostEventBody>): Single<GroupedEventResponse> {
        return service.postEventList(postEventBodyList)
    }

    fun postMissing(postPresenceBody: PostPresenceBody): Single<BooResponse> {
        return service.postMissing(postPresenceBody)
    }

    fun postNightArrival(postPresenceBody: PostPresenceBody): Single<GetAllChildDataResponse> {
        return service.postNightArrival(postPresenceBody)
    }

    /**
     * The service takes the night presence ID first and the body second, the reverse of this
     * method's parameters, so keep the swap when editing either signature.
     */
    fun postNightDeparture(postPresenceBody: PostPresenceBody, idNightPresence: String): Single<BooResponse> {
        return service.postNightDeparture(idNightPresence, postPresenceBody)
    }

    fun postSummary(daySummaryDto: DaySummaryDto): Single<BooResponse> {
        return service.postSummary(daySummaryDto)
    }

    /**
     * Sends a list of supplies in one call, while updateSupply sends a single Supply.
     */
    fun postSupply(supply: List<Supply>): Single<BooResponse> {
        return service.postSupply(supply)
    }

    fun updatePresence(updatePresenceBody: UpdatePresenceBody): Single<GetAllChildDataResponse> {
        return service.updatePresence(updatePresenceBody)
    }

    fun updateChildBill(billing: Billing): Single<GetBillingForMonthAndYearResponse> {
        return service.updateChildBill(billing)
    }

    fun updateChildHolidays(childHolidays: ChildHolidays): Single<HolidaysResponse> {
        return service.updateChildHolidays(childHolidays)
    }

    /**
     * Calls the same service method as updatePresence with the same body, so the two methods give
     * the same request and response type.
     */
    fun refreshPresence(updatePresenceBody: UpdatePresenceBody): Single<GetAllChildDataResponse> {
        return service.updatePresence(updatePresenceBody)
    }
}
