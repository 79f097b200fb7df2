/*
 * Contract for preparing a file, which may yield null, and deleting one.
 */
package unnamed

import java.io.File

interface FileOperations {
    fun prepareFile(file: File): File?
    fun deleteFile(file: File): Boolean
}
