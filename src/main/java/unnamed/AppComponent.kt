/*
 * Declares an application-level component whose nested builder takes the Application, builds it,
 * then injects the application class.
 */
package unnamed

import android.app.Application
import com.dalrelio.boonounou.BooNounouApplication

/**
 * Application-level component
 */
interface AppComponent {
    interface Builder {
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(application: BooNounouApplication)
}
