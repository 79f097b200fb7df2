package com.dalrelio.boonounou.data.http.retrofit

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dalrelio.boonounou.data.http.response.BooResponse
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Adds the common headers to every request and re-wraps the body of successful responses.
 */
class RequestInterceptor : Interceptor {

    companion object {
        private const val HEADER_PARAM_ACCEPT = "Accept"
        private const val HEADER_VALUE_ACCEPT = "application/json"
        private const val HEADER_PARAM_CONTENT_TYPE = "Content-Type"
        private const val HEADER_VALUE_CONTENT_TYPE = "application/json"
        private const val HEADER_PARAM_USER_AGENT = "User-Agent"
        private const val HEADER_VALUE_USER_AGENT = "ANDROID"
        private const val HEADER_PARAM_USER_COUNTRY = "User-Country"
        private const val HEADER_PARAM_USER_APP_VERSION = "User-AppVersion"
    }

    /**
     * Consumes the body and returns its text, or a fixed status-500 string when the body is null
     * or reading fails. A body that does not parse as JSON is returned as read.
     */
    private fun checkIfForceUpdateNeeded(body: ResponseBody?): String? {
        if (body != null) {
            return try {
                // string() drains the stream, so the body cannot be read again after this.
                val bodyString =  body.string()

                val versionCheckCompat = try {
                    Gson().fromJson(bodyString, BooResponse::class.java)
                } catch (ex: JsonParseException) {
                    null
                }

                if (versionCheckCompat?.status == 500) {
                    val errorCode = versionCheckCompat.errorId
                }

                bodyString
            }
            catch (ex: IOException) {
                "{\"status\":500,\"errorId\":0}"
            }
        }
        return "{\"status\":500,\"errorId\"0:}"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        builder.header(HEADER_PARAM_USER_AGENT, HEADER_VALUE_USER_AGENT)

        builder.header(HEADER_PARAM_CONTENT_TYPE, HEADER_VALUE_CONTENT_TYPE)
                .header(HEADER_PARAM_ACCEPT, HEADER_VALUE_ACCEPT)

        // header() replaces any same-named header already on the request rather than adding a
        // second one.
        var response = chain.proceed(builder
                .header(HEADER_PARAM_USER_COUNTRY, Locale.getDefault().country)
                .header(HEADER_PARAM_USER_APP_VERSION, 278.toString())
                .method(request.method, request.body)
                .build())

        if (response != null) {
            // Only 200 responses are rewrapped; every other code is returned as received.
            if (response.code == 200) {
                // the body can only be read once, so it is rebuilt from the string that was read
                val body = response.body
                val bodyString = checkIfForceUpdateNeeded(body)

                // The media type comes from the drained body so the rebuilt body keeps it.
                val contentType = body!!.contentType()
                response = response.newBuilder()
                        .body(ResponseBody.create(contentType, bodyString!!))
                        .build()
            }
        }

        return response
    }
}
