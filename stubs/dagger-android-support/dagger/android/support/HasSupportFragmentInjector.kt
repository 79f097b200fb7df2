// Stand-in for dagger-android-support's HasSupportFragmentInjector for AndroidX fragments: the
// served builds of that library either use the old support-library Fragment or no longer have this
// interface. Activities that inject their fragments implement it.
package dagger.android.support

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector

interface HasSupportFragmentInjector {
    fun supportFragmentInjector(): AndroidInjector<Fragment>
}
