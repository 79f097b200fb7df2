/*
 * Compresses an image on a background dispatcher by working on a cached copy of the file and
 * applying each configured constraint until it is met.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

object Compressor {
  /**
   * Compress passed file
   */
  suspend fun compress(
    context: Context,
    imageFile: File,
    coroutineContext: CoroutineContext = Dispatchers.IO,
    configureBlock: (ConstraintList.() -> Unit) = DefaultSettingsBlock,
  ) = withContext(coroutineContext) {
    val constraintList = ConstraintList()
    configureBlock.invoke(constraintList)
    var file: File = ImageUtils.copyToCache(context, imageFile)
    // Constraints run in list order, each on the file the previous one produced.
    constraintList.constraints.forEach {
      while (!it.isReached(file)) {
        file = it.executeOperation(file)
      }
    }
    file
  }
}
