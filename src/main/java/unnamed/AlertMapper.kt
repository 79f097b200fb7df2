/*
 * Maps an alert-list response into an ApiResult for use with RxJava map; an unsuccessful response
 * becomes a Failure whose status comes from its error id.
 */
package unnamed

import io.reactivex.functions.Function

import com.dalrelio.boonounou.data.http.response.GetAlertForChildResponse

object AlertMapper : Function<GetAlertForChildResponse, ApiResult<Any>> {
    override fun apply(getAlertForChild: GetAlertForChildResponse): ApiResult<Any> {
        return if (getAlertForChild.isSuccess) {
            // A successful response whose alert list is null throws here, which fails the stream.
            ApiResult.Success(getAlertForChild.alertList!!)
        } else {
            val status = AuthStatus.fromErrorId(getAlertForChild.errorId)
            ApiResult.Failure(status)
        }
    }
}
