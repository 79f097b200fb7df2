/*
 * Runs an OkHttpClient that has only RequestInterceptor against a MockWebServer and checks both
 * directions: the headers set on each request, and the body the caller gets back. get queues one
 * response, calls a fixed path with a competing User-Agent and returns the body text, so each test
 * reads one request per queued response.
 */
package com.dalrelio.boonounou.data.http.retrofit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class RequestInterceptorTest {

    private val server = MockWebServer().apply { start() }
    private val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor()).build()

    @After
    fun stop() = server.shutdown()

    private fun get(response: MockResponse): String {
        server.enqueue(response)
        // The User-Agent set here shows that the interceptor's value replaces the caller's:
        // exactly one value reaches the server.
        return client.newCall(Request.Builder().url(server.url("/getChildAlerts/c1")).header("User-Agent", "other").build())
            .execute().use { it.body!!.string() }
    }

    @Test
    fun everyRequestCarriesTheAppHeadersInPlaceOfItsOwn() {
        get(MockResponse().setBody("{}"))
        val request = server.takeRequest()
        assertEquals(listOf("ANDROID"), request.headers.values("User-Agent"))
        assertEquals("application/json", request.getHeader("Accept"))
        assertEquals("application/json", request.getHeader("Content-Type"))
        assertEquals(Locale.getDefault().country, request.getHeader("User-Country"))
        assertEquals("278", request.getHeader("User-AppVersion"))
    }

    @Test
    fun bodiesOfOkAndOtherResponsesReachTheCallerUnchanged() {
        val body = "{\"status\":200,\"id\":\"u1\",\"errorId\":0}"
        // A 200 body and a 404 body are both returned unchanged.
        assertEquals(body, get(MockResponse().setBody(body)))
        val error = "{\"status\":404,\"id\":\"\",\"errorId\":19}"
        assertEquals(error, get(MockResponse().setResponseCode(404).setBody(error)))
    }

    @Test
    fun anOkBodyThatCannotBeReadBecomesAStatus500() {
        val response = MockResponse().setBody("{\"status\":200,\"id\":\"u1\",\"errorId\":0}")
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
        // A body cut off mid-read comes back as a status 500 JSON with errorId 0, as the body,
        // rather than as an exception to the caller.
        assertEquals("{\"status\":500,\"errorId\":0}", get(response))
    }
}
