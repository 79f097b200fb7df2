// Stand-in for dagger-android-support's AndroidSupportInjection for AndroidX fragments (see
// HasSupportFragmentInjector): injects a fragment with the injector of the nearest parent fragment,
// activity or application that has one.
package dagger.android.support

import androidx.fragment.app.Fragment

object AndroidSupportInjection {

    @JvmStatic
    fun inject(fragment: Fragment) {
        val host = generateSequence(fragment.parentFragment) { it.parentFragment }
            .firstOrNull { it is HasSupportFragmentInjector }
            ?: fragment.activity?.takeIf { it is HasSupportFragmentInjector }
            ?: fragment.activity?.application?.takeIf { it is HasSupportFragmentInjector }
            ?: throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
        (host as HasSupportFragmentInjector).supportFragmentInjector().inject(fragment)
    }
}
