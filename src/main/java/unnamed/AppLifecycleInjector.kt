/*
 * Wires Dagger injection into the app's lifecycle. initialize builds the component, injects the
 * application, then registers activity callbacks. Each created activity that implements
 * HasSupportFragmentInjector is injected. Each FragmentActivity gets fragment callbacks, so
 * fragments implementing AllergieFragmentContract are injected when they are created. initialize
 * must run before any activity is created, or that activity gets neither step.
 */
package unnamed

import dagger.android.support.HasSupportFragmentInjector

import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalrelio.boonounou.BooNounouApplication

object AppLifecycleInjector {
    fun initialize(booNounouApplication: BooNounouApplication) {
        val builder = DaggerAppComponent.builder()
        builder.application(booNounouApplication)
        builder.build().inject(booNounouApplication)

        booNounouApplication.registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    private fun setupActivity(activity: Activity) {
        if (activity is HasSupportFragmentInjector) {
            AndroidInjection.inject(activity)
        }

        if (activity is FragmentActivity) {
            // The true argument makes the callbacks also fire for nested child fragments. Each
            // activity registers its own FragmentCallbacks instance.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks(), true)
        }
    }

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            setupActivity(activity)
        }

        /**
         * Only creation matters here, so the other lifecycle events are left empty.
         */
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    private class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (f is AllergieFragmentContract) {
                AndroidSupportInjection.inject(f)
            }
        }
    }
}
