/*
 * Stand-in for the app's REST server, which can't be had: a small HTTP server on 127.0.0.1 that does the
 * server's work in memory (accounts, children, presences, events, alerts, menus, bills, holidays, notes,
 * supplies, MAM assistants, picture uploads) from what the app sends. Built with the tests, not into the app.
 * This file: the HTTP side (routing, JSON, answers in the app's BooResponse shape) and `main`.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/** One request as the handlers see it: the path values ({} of the pattern), the body, the server. */
class Call(val server: StubServer, val params: List<String>, val bytes: ByteArray, val contentType: String?) {
    val text: String get() = String(bytes, Charsets.UTF_8)
    fun <T> body(type: Class<T>): T = server.gson.fromJson(text, type) ?: throw JsonParseException("empty body")
    fun <T> body(type: Type): T = server.gson.fromJson(text, type) ?: throw JsonParseException("empty body")
    fun param(i: Int): String = params[i]
}

/** What goes back: an HTTP status, a content type and bytes. */
class Reply(val httpStatus: Int, val contentType: String, val bytes: ByteArray)

/** The server's own failure codes, in the body (HTTP stays 200, the app reads `status` and `errorId`). */
object Errors {
    const val UNKNOWN_USER = 19      // AuthStatus.USER_NOT_FOUND; also "nothing under this id"
    const val WRONG_PASSWORD = 58    // AuthStatus.WRONG_PASSWORD
    const val MISSING_CHILD = 59     // AlertListViewModel: the child is gone
    const val BILL_EXISTS = 66       // ChildBillingViewModel: with status 409
    const val NOT_FOUND = 404        // no such object (the stub's own code)
    const val BAD_REQUEST = 400      // a body the stub can't read or lacking a required field (the stub's own code)
    const val EMAIL_TAKEN = 409      // postChildminder / updateChildminderData with an e-mail in use (the stub's own code)
}

class StubServer {

    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply)

    private val routes = ArrayList<Route>()
    private var http: HttpServer? = null

    /** Reads every date form the app may send; writes the form BooDateConverter reads. */
    val gson: Gson = GsonBuilder().registerTypeAdapter(Date::class.java, LenientDateAdapter()).create()

    /** Everything the server holds. */
    val store = Store()

    /** The base URL to give the app's Retrofit (valid once started). */
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    val port: Int get() = http?.address?.port ?: -1

    init {
        userRoutes(this)
        childrenRoutes(this)
        alertAndMenuRoutes(this)
        mediaRoutes(this)
    }

    /** Listens on 127.0.0.1:[port] (0 = a free port) and answers the port it got. */
    fun start(port: Int = 0): Int {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        server.start()
        http = server
        return server.address.port
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    /** `pattern`: the path below the base URL, a `{}` for each path value (e.g. "getChildAlerts/{}"). */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes.add(Route(method, pattern.trim('/').split('/'), handler))
    }

    private fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.rawPath.trim('/').split('/').map { decode(it) }
        val method = exchange.requestMethod.uppercase()
        val bytes = exchange.requestBody.readBytes()
        val reply = try {
            val route = routes.firstOrNull { it.method == method && matches(it.segments, segments) }
            if (route == null) {
                Reply(404, "text/plain", "no route for $method ${exchange.requestURI.rawPath}".toByteArray())
            } else {
                val params = route.segments.indices.filter { route.segments[it] == "{}" }.map { segments[it] }
                val call = Call(this, params, bytes, exchange.requestHeaders.getFirst("Content-Type"))
                synchronized(store) { route.handler(call) }
            }
        } catch (e: RuntimeException) {
            // a body it can't read (JsonParseException, IllegalStateException) or that lacks a field (NullPointerException)
            System.err.println("stub server: $method ${exchange.requestURI.rawPath}: $e")
            fail(400, Errors.BAD_REQUEST)
        } catch (e: Throwable) {
            e.printStackTrace()
            Reply(500, "text/plain", e.toString().toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.httpStatus, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        if (reply.bytes.isNotEmpty()) exchange.responseBody.write(reply.bytes)
    }

    private fun matches(pattern: List<String>, path: List<String>): Boolean =
        pattern.size == path.size && pattern.indices.all { pattern[it] == "{}" || pattern[it] == path[it] }

    /** Percent-decoding of one path segment; a '+' stays a '+' (it is no space in a path). */
    private fun decode(segment: String): String = URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8")

    // ── answers in the BooResponse shape: {"status", "id", "errorId", "data"} ──

    fun json(element: JsonElement, httpStatus: Int = 200): Reply =
        Reply(httpStatus, "application/json; charset=utf-8", gson.toJson(element).toByteArray(Charsets.UTF_8))

    /** Success: status 200, errorId 0, `id` (the id of what was made or touched) and `data` when given. */
    fun ok(id: Any? = "", data: Any? = null): Reply {
        val o = JsonObject()
        o.addProperty("status", 200)
        o.addProperty("id", id?.toString() ?: "")
        o.addProperty("errorId", 0)
        if (data != null) o.add("data", if (data is JsonElement) data else gson.toJsonTree(data))
        return json(o)
    }

    /** Failure as the app reads it: HTTP 200 and, in the body, `status` and `errorId`. */
    fun fail(status: Int, errorId: Int): Reply {
        val o = JsonObject()
        o.addProperty("status", status)
        o.addProperty("id", "")
        o.addProperty("errorId", errorId)
        return json(o)
    }

    companion object {
        /** Starts the server alone: `[port]` (default 8080; 0 = a free port). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer()
            val port = server.start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stub server of Boo Nounou listening on http://127.0.0.1:$port/ (Ctrl-C stops it)")
            Thread.currentThread().join()
        }

        /** The date form of the server's answers (BooDateConverter's pattern, local time). */
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

        private val PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "ddMMyyyy",
            "MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a"   // Gson's own form for a Date (en-US, JDK 9+ and older)
        )

        /** Parses any date form the app writes (its ISO patterns, Gson's default form, epoch millis); null if none. */
        fun parseDate(text: String?): Date? {
            // newer JDKs put a narrow no-break space before AM/PM in Gson's form
            val s = text?.replace('\u202f', ' ')?.replace('\u00a0', ' ')?.trim() ?: return null
            if (s.isEmpty()) return null
            if (s.all { it.isDigit() } && s.length > 8) return Date(s.toLong())
            val formats = PATTERNS.map { SimpleDateFormat(it, Locale.US) } + listOf(
                DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US),
                DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT),
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.FRANCE)
            )
            for (format in formats) {
                format.isLenient = false
                val position = ParsePosition(0)
                val date = format.parse(s, position)
                if (date != null && position.index == s.length) return date
            }
            return null
        }

        fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.US).format(date)
    }
}

/** Dates in: any form [StubServer.parseDate] reads, or epoch millis; dates out: [StubServer.DATE_PATTERN]. */
class LenientDateAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(StubServer.formatDate(value))
    }

    override fun read(reader: JsonReader): Date? = when (reader.peek()) {
        JsonToken.NULL -> { reader.nextNull(); null }
        JsonToken.NUMBER -> Date(reader.nextLong())
        else -> {
            val s = reader.nextString()
            StubServer.parseDate(s) ?: if (s.isBlank()) null else throw JsonParseException("not a date: $s")
        }
    }
}
