package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picture's content Uri (gallery pick, camera output) into a file of the app's cache
 * directory that holds a copy of its bytes, under the picture's own name when it has one.
 */
object ImageFileHelper {

    fun getFileFromUri(context: Context, uri: Uri): File {
        val name = displayName(context, uri)?.substringAfterLast('/')?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        val file = File(context.cacheDir, name ?: "picture_${System.currentTimeMillis()}.jpg")
        val input = context.contentResolver.openInputStream(uri)
            ?: throw java.io.FileNotFoundException(uri.toString())
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    fun toFile(context: Context, uri: Uri): File = getFileFromUri(context, uri)

    fun uriToFile(context: Context, uri: Uri): File = getFileFromUri(context, uri)

    fun fileFromUri(context: Context, uri: Uri): File = getFileFromUri(context, uri)

    private fun displayName(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.lastPathSegment
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
        return null
    }
}
