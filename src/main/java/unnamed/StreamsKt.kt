/*
 * Copies an input stream to an output stream in chunks of bufferSize until end of stream, and
 * returns the total number of bytes copied.
 */
package unnamed

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyStream(out: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    var count: Long = 0
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        count += bytes
        bytes = read(buffer)
    }
    return count
}
