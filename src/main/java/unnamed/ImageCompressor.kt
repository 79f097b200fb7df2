/*
 * Turns an image file into a scaled, rotation-corrected file re-encoded with the given format and
 * quality. deleteFile reports whether prepareFile has finished at least once.
 */
package unnamed

import android.graphics.Bitmap
import java.io.File

class ImageCompressor(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : FileOperations {

    private var compressed = false

    override fun prepareFile(imageFile: File): File {

        // Decoding is bounded by maxWidth and maxHeight; rotation is then derived from the
        // original file.
        val decodedBitmap = ImageUtils.decodeScaled(imageFile, maxWidth, maxHeight)

        val rotatedBitmap = ImageUtils.rotate(imageFile, decodedBitmap)

        return ImageUtils.compress(imageFile, rotatedBitmap, format, quality).also {
            compressed = true
        }
    }

    override fun deleteFile(imageFile: File) = compressed

}
