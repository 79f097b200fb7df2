/*
 * Builds AlertRepository on a real Retrofit stack aimed at a MockWebServer, with
 * RequestInterceptor, a Gson using BooDateConverter and RxJava2 call adapters, and checks how
 * replies turn into ApiResult. Every reply here is HTTP 200, so the JSON status and errorId alone
 * decide between Success and each Failure's AuthStatus. Robolectric supplies the application whose
 * resources hold the error messages.
 */
package unnamed

import com.dalrelio.boonounou.AppDriver
import com.dalrelio.boonounou.data.http.api.AlertService
import com.dalrelio.boonounou.data.http.body.PostAlertBody
import com.dalrelio.boonounou.data.http.retrofit.BooDateConverter
import com.dalrelio.boonounou.data.http.retrofit.RequestInterceptor
import com.dalrelio.boonounou.data.model.Alert
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AlertRepositoryTest {

    private val server = MockWebServer().apply { start() }
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and repository.
     */
    private val repository = AlertRepository(Retrofit.Builder()
        .baseUrl(server.url("/"))
        .client(OkHttpClient.Builder().addInterceptor(RequestInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Date::class.java, BooDateConverter()).create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(AlertService::class.java))

    @After
    fun stop() {
        server.shutdown()
        AppDriver.endProcess()
    }

    private fun reply(code: Int, json: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(json))

    @Test
    fun aSuccessCarriesTheChildsAlerts() {
        reply(200, "{\"status\":200,\"id\":\"c1\",\"errorId\":0,\"data\":[{\"id\":7,\"comment\":\"fièvre\",\"date\":\"2026-12-16T08:00:00\"}]}")
        // blockingGet waits on the test thread for the Single's result.
        val result = repository.getAlertsResult("c1").blockingGet() as ApiResult.Success
        // The list is cast item by item to Alert, keeping only id and comment to compare.
        assertEquals(listOf(7L to "fièvre"), (result.data as List<*>).map { (it as Alert).id to it.comment })
        assertEquals("/getChildAlerts/c1", server.takeRequest().path)
    }

    @Test
    fun aServerErrorBecomesAFailureWithItsMessage() {
        val context = RuntimeEnvironment.getApplication()
        reply(200, "{\"status\":401,\"id\":\"\",\"errorId\":58}")
        val wrongPassword = repository.getAlertsResult("c1").blockingGet() as ApiResult.Failure
        // Status 401 with errorId 58 is mapped to WRONG_PASSWORD.
        assertEquals(AuthStatus.WRONG_PASSWORD, wrongPassword.error)
        // The message is read through the app's resources, so this checks the French text tied to
        // WRONG_PASSWORD.
        assertEquals("Mot de passe incorrect", context.getString(wrongPassword.error.messageResId))
        reply(200, "{\"status\":500,\"id\":\"\",\"errorId\":0}")
        // Status 500 with errorId 0 gives the generic ERROR.
        assertEquals(AuthStatus.ERROR, (repository.getAlertsResult("c1").blockingGet() as ApiResult.Failure).error)
    }

    @Test
    fun aPostedAlertIsFollowedByTheFreshListOnlyWhenItWasAccepted() {
        val body = PostAlertBody().apply { childId = "c1"; comment = "ok" }
        reply(200, "{\"status\":200,\"id\":\"a1\",\"errorId\":0}")
        // Two replies are queued: the post's acceptance, then the list the repository fetches
        // after it.
        reply(200, "{\"status\":200,\"id\":\"c1\",\"errorId\":0,\"data\":[]}")
        assertEquals(emptyList<Alert>(), (repository.postAlertResult(body, "c1").blockingGet() as ApiResult.Success).data)
        // takeRequest returns the requests in the order they were sent: the post first, then the
        // reload for the same child.
        assertEquals(listOf("/postAlert", "/getChildAlerts/c1"), List(2) { server.takeRequest().path })

        reply(200, "{\"status\":404,\"id\":\"\",\"errorId\":19}")
        // A refused post ends in a Failure carrying its status, and no list request follows it.
        assertEquals(AuthStatus.USER_NOT_FOUND, (repository.postAlertResult(body, "c1").blockingGet() as ApiResult.Failure).error)
        // Three requests in all: two from the accepted post and one from the refused one, so the
        // refusal fetched no list.
        assertEquals(3, server.requestCount)
    }
}
