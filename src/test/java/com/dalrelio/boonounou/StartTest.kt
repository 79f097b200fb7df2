package com.dalrelio.boonounou

import android.app.Activity
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity
import com.dalrelio.boonounou.ui.screen.wizard.WizardActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, as Android would run it: the stub server, BooNounouApplication, then the launcher activity.
 * Run alone (README) it prints the texts of each screen it reaches and writes a PNG of it in target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { AppDriver.server }
    }

    @After fun endProcess() = AppDriver.endProcess()

    private fun show(name: String, activity: Activity) {
        println("--- $name (${activity.javaClass.simpleName})\n" + AppDriver.texts(activity).joinToString("\n"))
        AppDriver.png(activity, File("target/start/$name.png"))
    }

    /** On first start the launcher shows the wizard; its last page leads back to the log-in screen. */
    @Test fun firstStartShowsTheWizardThenTheLogInScreen() {
        val connect = AppDriver.start(ConnectActivity::class.java)
        val wizard = AppDriver.follow(connect)
        assertTrue(wizard is WizardActivity)
        show("1-wizard", wizard)
        val pages = wizard.findViewById<ViewPager>(R.id.wizardViewPager).adapter!!.count
        val next = wizard.findViewById<Button>(R.id.wizardNextbutton)
        repeat(pages) { next.performClick(); AppDriver.idle() }
        assertTrue(wizard.isFinishing)
        show("2-log-in", connect)
        assertTrue(AppDriver.texts(connect).contains(connect.getString(R.string.authentication_activity__conect)))
        // the wizard shows once
        assertTrue(AppDriver.start(ConnectActivity::class.java).let { AppDriver.texts(it).isNotEmpty() && org.robolectric.Shadows.shadowOf(it).nextStartedActivity == null })
    }
}
