/*
 * Stand-in for the app's REST server (see StubServer.kt): picture uploads in place of Cloudinary (the upload URL
 * that cloudinary-android builds from its "upload_prefix" setting: <prefix>/v1_1/<cloud>/<type>/upload, multipart
 * with a "file" part), the files it then serves, and the PDF of a bill.
 */
package stubserver

import com.dalrelio.boonounou.data.model.Billing
import com.dalrelio.boonounou.data.model.Child
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.util.Date

fun mediaRoutes(s: StubServer) {
    val store = s.store

    // Unlike Cloudinary, this stub checks no signature, API key, timestamp or upload preset before
    // it stores the file.
    s.route("POST", "v1_1/{}/{}/upload") { c ->
        val boundary = c.contentType?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return@route s.fail(400, Errors.BAD_REQUEST)
        val parts = multipart(c.bytes, boundary)
        val file = parts["file"] ?: return@route s.fail(400, Errors.BAD_REQUEST)
        fun field(name: String) = parts[name]?.let { String(it.second, Charsets.UTF_8) }
        val format = imageFormat(file.second, file.first)
        val key = store.newId()
        val folder = field("folder")
        // Cloudinary makes a random public_id when none is sent; this stub makes "picture_"
        // followed by the store's next id.
        val publicId = listOfNotNull(folder?.takeIf { it.isNotEmpty() }, field("public_id") ?: "picture_$key").joinToString("/")
        val path = "files/$key.$format"
        store.files[path] = Pair("image/" + (if (format == "jpg") "jpeg" else format), file.second)
        val url = s.baseUrl + path
        val o = JsonObject()
        o.addProperty("public_id", publicId)
        o.addProperty("version", System.currentTimeMillis() / 1000)
        o.addProperty("format", format)
        // Always "image" here, whatever resource type the path names, where Cloudinary answers
        // with the type the upload was made as (raw, video and so on).
        o.addProperty("resource_type", "image")
        o.addProperty("type", "upload")
        // Local time without a zone, where Cloudinary gives UTC with a trailing Z.
        o.addProperty("created_at", StubServer.formatDate(Date()))
        o.addProperty("bytes", file.second.size)
        o.add("tags", JsonArray().apply { field("tags")?.split(',')?.filter { it.isNotBlank() }?.forEach { add(it) } })
        o.addProperty("original_filename", file.first?.substringBeforeLast('.') ?: publicId.substringAfterLast('/'))
        o.addProperty("url", url)
        // The same plain http URL as url, where Cloudinary gives an https one; the answer also
        // lacks the width and height that Cloudinary gives for an image.
        o.addProperty("secure_url", url)
        s.json(o)
    }

    s.route("GET", "files/{}") { c ->
        val file = store.files["files/" + c.param(0)] ?: return@route Reply(404, "text/plain", "no such file".toByteArray())
        Reply(200, file.first, file.second)
    }
}

/** The parts of a multipart/form-data body: name → (file name, bytes). */
private fun multipart(body: ByteArray, boundary: String): Map<String, Pair<String?, ByteArray>> {
    val latin = String(body, Charsets.ISO_8859_1)   // one char a byte, so indexes are byte offsets
    val delimiter = "--$boundary"
    val parts = HashMap<String, Pair<String?, ByteArray>>()
    var start = latin.indexOf(delimiter)
    while (start >= 0) {
        val headersStart = start + delimiter.length + 2
        val next = latin.indexOf("\r\n" + delimiter, headersStart)
        if (next < 0 || latin.startsWith("--", start + delimiter.length)) break
        val headersEnd = latin.indexOf("\r\n\r\n", headersStart)
        if (headersEnd < 0 || headersEnd > next) break
        val headers = latin.substring(headersStart, headersEnd)
        val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
        val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
        if (name != null) parts[name] = Pair(fileName, body.copyOfRange(headersEnd + 4, next))
        start = next + 2
    }
    return parts
}

/** The picture's format from its first bytes (else from its file name; jpg by default). */
private fun imageFormat(bytes: ByteArray, fileName: String?): String = when {
    bytes.size > 3 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte() -> "png"
    bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "jpg"
    bytes.size > 3 && String(bytes, 0, 3, Charsets.ISO_8859_1) == "GIF" -> "gif"
    bytes.size > 11 && String(bytes, 8, 4, Charsets.ISO_8859_1) == "WEBP" -> "webp"
    else -> fileName?.substringAfterLast('.', "")?.lowercase()?.takeIf { it.isNotEmpty() } ?: "jpg"
}

private fun money(v: Double, currency: String) = String.format("%.2f %s", v, currency)

/** A one-page PDF of the bill: who, which month, each line with an amount, the total. */
fun billPdf(bill: Billing, child: Child, keeper: Account?): ByteArray {
    val cur = child.childBillCurrency
    val lines = ArrayList<String>()
    lines.add("Facture ${String.format("%02d", bill.month)}/${bill.year}")
    lines.add("Enfant : ${child.fullName}")
    keeper?.let { lines.add("Assistante maternelle : ${it.user.firstname ?: ""} ${it.user.name ?: ""}".trimEnd()) }
    lines.add("")
    if (bill.monthRate != 0.0) lines.add("Mensualisation : ${money(bill.monthRate, cur)}")
    if (bill.totalHourlyRate != 0.0) lines.add("Heures : ${bill.nbHour} x ${money(bill.hourlyRate, cur)} = ${money(bill.totalHourlyRate, cur)}")
    if (bill.totalExtraHourlyRate != 0.0) lines.add("Heures complémentaires : ${bill.nbExtraHour} x ${money(bill.extraHourlyRate, cur)} = ${money(bill.totalExtraHourlyRate, cur)}")
    if (bill.totalMealRate != 0.0) lines.add("Repas : ${bill.nbMeal} x ${money(bill.mealRate, cur)} = ${money(bill.totalMealRate, cur)}")
    if (bill.totalSnackRate != 0.0) lines.add("Goûters : ${bill.nbSnack} x ${money(bill.snackRate, cur)} = ${money(bill.totalSnackRate, cur)}")
    if (bill.totalMaintenanceRate != 0.0) lines.add("Entretien : ${bill.nbMaintenance} x ${money(bill.maintenanceRate, cur)} = ${money(bill.totalMaintenanceRate, cur)}")
    if (bill.totalKmsRate != 0.0) lines.add("Kilomètres : ${bill.nbKms} x ${money(bill.kmsRate, cur)} = ${money(bill.totalKmsRate, cur)}")
    bill.billExtras.forEach { lines.add("${it.label} : ${it.nb} x ${money(it.rate, cur)} = ${money(it.totalRate, cur)}") }
    if (bill.holidayRate != 0.0) lines.add("Congés payés : ${money(bill.holidayRate, cur)}")
    if (bill.deduction != 0.0) lines.add("Déduction : -${money(bill.deduction, cur)} ${bill.deductionComment}".trimEnd())
    lines.add("")
    lines.add("Total : ${money(bill.monthTotalRate, cur)}")
    return pdf(lines)
}

/** A minimal PDF 1.4: one A4 page of text lines in Helvetica (Latin-1 text). */
private fun pdf(lines: List<String>): ByteArray {
    fun esc(t: String) = t.replace("€", "EUR").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val content = buildString {
        append("BT /F1 12 Tf 16 TL 50 790 Td\n")
        lines.forEach { append("(").append(esc(it)).append(") Tj T*\n") }
        append("ET\n")
    }.toByteArray(Charsets.ISO_8859_1)
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>".toByteArray(),
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>".toByteArray(),
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>".toByteArray(),
        "<< /Length ${content.size} >>\nstream\n".toByteArray() + content + "endstream".toByteArray(),
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>".toByteArray()
    )
    val out = ByteArrayOutputStream()
    out.write("%PDF-1.4\n".toByteArray())
    val offsets = ArrayList<Int>()
    objects.forEachIndexed { i, o ->
        offsets.add(out.size())
        out.write("${i + 1} 0 obj\n".toByteArray()); out.write(o); out.write("\nendobj\n".toByteArray())
    }
    val xref = out.size()
    out.write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n".toByteArray())
    offsets.forEach { out.write(String.format("%010d 00000 n \n", it).toByteArray()) }
    out.write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
    return out.toByteArray()
}
