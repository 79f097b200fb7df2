/*
 * A Glide request listener that does nothing on failure or success. Both callbacks return false,
 * so Glide still applies its default handling, placing a loaded image or any configured error
 * drawable into the target.
 */
package unnamed

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

class PictureLoadListener : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
