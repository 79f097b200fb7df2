package com.dalrelio.boonounou

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dalrelio.boonounou.data.model.DalrelioSubscription
import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import androidx.core.content.FileProvider
import com.cloudinary.android.MediaManager
import com.evernote.android.job.JobApi
import com.evernote.android.job.JobManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.plugins.RxJavaPlugins

/**
 * Drives the app under Robolectric as Android would: the stub server on this machine, the app's base URL
 * pointed at it before the Application starts, the launcher activity, then each activity that the screens
 * start. Test classes touch [server] in @BeforeClass, before Robolectric creates BooNounouApplication.
 */
object AppDriver {
    private val started: StubServer by lazy { StubServer().also { it.start(0) } }

    /** The app's Rx tasks running now (its calls to the server and what they do with the reply). */
    private val running = AtomicInteger()

    init {
        RxJavaPlugins.setScheduleHandler { task -> Runnable { running.incrementAndGet(); try { task.run() } finally { running.decrementAndGet() } } }
    }

    /** This class loader's server (Robolectric may run test classes in several): the app is pointed at it anew. */
    val server: StubServer get() = started.also { System.setProperty("boonounou.baseUrl", it.baseUrl) }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs [block] with the server stopped, as with no network, then starts it again on its port. */
    fun <T> offline(block: () -> T): T {
        val port = server.port
        server.stop()
        try { return block() } finally { server.start(port) }
    }

    /**
     * Runs the main looper until [probe] answers non-null (the app's calls run on Rx's own threads), moving the
     * looper's clock on as time passes, so that what the app shows on a timer (a Snackbar after the one before it)
     * comes. A probe that reads the server's store while the server is writing it is simply asked again.
     */
    fun <T> waitFor(what: String, timeoutMs: Long = 30_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            try { probe() } catch (e: ConcurrentModificationException) { null }?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    fun start(activity: Class<out Activity>, intent: Intent? = null): Activity =
        Robolectric.buildActivity(activity, intent).setup().get()

    /** Starts the activity that [from] asked Android to start, as Android would. */
    fun follow(from: Activity): Activity {
        val intent = waitFor("an activity started by ${from.javaClass.simpleName}") { shadowOf(from).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val target = Class.forName(intent.component!!.className) as Class<out Activity>
        return start(target, intent)
    }

    /** Calls the server as the app does (JSON body), answers the reply's JSON; for a test's own data. */
    fun call(method: String, path: String, json: String? = null): String {
        val request = Request.Builder().url(server.baseUrl + path)
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** An account made on the server as the app's account screen makes it (postChildminder); answers its id. */
    fun createAccount(email: String, password: String = "secret12"): String {
        call("POST", "postChildminder", """{"name":"Martin","firstname":"Claire","email":"$email","password":"$password","language":"fr"}""")
        return server.store.accountByEmail(email)!!.id
    }

    /** The test's own call that gives the account a paid monthly plan (the server gives none). */
    fun givePlan(email: String) {
        server.store.accountByEmail(email)!!.user.subscription = DalrelioSubscription("SUBSCRIPTION_OK", "ANDROID", java.util.Date(), "boo_nanny_month")
    }

    /** A child of that account, made as the app's child form makes one (postChild); answers the child's id. */
    fun createChild(email: String, firstname: String, sex: String = "F"): String {
        val minder = server.store.accountByEmail(email)!!.id
        val reply = call("POST", "postChild", """{"childminderId":"$minder","name":"Petit","firstname":"$firstname","sex":"$sex","birthday":"2023-03-01T00:00:00+0100","parents":[],"childSchedule":[]}""")
        return com.google.gson.JsonParser.parseString(reply).asJsonObject["id"].asString
    }

    /** The launcher: on first start the wizard, paged through to its end; then the log-in screen. */
    fun launch(): Activity {
        val connect = start(ConnectActivity::class.java)
        idle()
        shadowOf(connect).peekNextStartedActivity()?.let {
            val wizard = follow(connect)
            val next = wizard.findViewById<Button>(R.id.wizardNextbutton)
            while (!wizard.isFinishing) { next.performClick(); idle() }
        }
        return connect
    }

    /** Taps a view as a finger would: a compound control (LoaderButton) is tapped on its own button. */
    fun tap(view: View) {
        val target = if (view is ViewGroup && !view.hasOnClickListeners()) descendants(view).first { it is Button } else view
        target.performClick()
        idle()
    }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Logs in from the launcher and answers the screen that it opens (MainActivity). */
    fun logIn(email: String, password: String = "secret12"): Activity {
        val connect = launch()
        type(connect, R.id.identifierField, email)
        type(connect, R.id.passwordField, password)
        tap(connect.findViewById(R.id.action_connect))
        return follow(connect)
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Reads the message [text] that [activity] shows in a Snackbar, then closes it with its action (OK), as a user does. */
    fun readMessage(activity: Activity, text: String) {
        waitFor("the message \"$text\"") { texts(activity).contains(text).takeIf { it } }
        tap(activity.findViewById(com.google.android.material.R.id.snackbar_action))
        waitFor("the message closed") { texts(activity).contains(text).not().takeIf { it } }
    }

    /** The texts that [view] shows: those of visible views only. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    /** Draws the activity's window into a PNG (Robolectric's native graphics). */
    fun png(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Robolectric makes a new Application for each test in the same class loader, where a library's
     * singletons (Cloudinary's, android-job's, FileProvider's roots) live on as they would not across process starts: each test with the
     * app calls this @After. A call still running would end in the next test (setting its current user): it is let end first.
     * Material's Snackbar queue is one for the process too: a Snackbar left showing would hold back the next test's.
     */
    fun endProcess() {
        waitFor("the app's calls to end") { (running.get() == 0).takeIf { it } }
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        MediaManager::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        JobManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        JobApi.values().forEach { it.invalidateCachedProxy() }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Starts the jobs that the app gave JobScheduler (Cloudinary's uploads), as Android would once they may run. */
    fun runScheduledJobs(context: Context) {
        val scheduler = context.getSystemService(JobScheduler::class.java)
        for (job in scheduler.allPendingJobs) {
            val type = Class.forName(job.service.className)
            if (!JobService::class.java.isAssignableFrom(type)) continue
            scheduler.cancel(job.id)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(type as Class<JobService>).create().get()
            val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
            var jobIdSet = false
            val args = constructor.parameterTypes.map { type ->
                when (type) {
                    Int::class.javaPrimitiveType -> if (jobIdSet) 0 else job.id.also { jobIdSet = true }
                    Boolean::class.javaPrimitiveType -> false
                    PersistableBundle::class.java -> job.extras
                    Bundle::class.java -> job.transientExtras
                    else -> null
                }
            }
            constructor.isAccessible = true
            service.onStartJob(constructor.newInstance(*args.toTypedArray()) as JobParameters)
        }
    }

    fun app(): BooNounouApplication = RuntimeEnvironment.getApplication() as BooNounouApplication
}
