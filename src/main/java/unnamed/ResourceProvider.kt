package unnamed

import android.content.Context

/** Where the vertical week calendar's rows draw their resources from: the hosting screen's context. */
class ResourceProvider(val context: Context)
