package unnamed

import io.reactivex.functions.Function

import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.ui.common.BooException

import retrofit2.Response

/** Fails the stream when the HTTP call was not successful. */
object UpdateNannyHolidayMapper : Function<Response<BooResponse>, Response<BooResponse>> {
    override fun apply(it: Response<BooResponse>): Response<BooResponse> = it.also { 
        // Only the HTTP status is checked. A 2xx reply whose body reports failure still passes.
        if(!it.isSuccessful) throw BooException()
    }

}
