// The views of layout activity__wizard, as the Kotlin Android Extensions plugin gave them to its
// activity (the plugin is gone from Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity__wizard

import android.app.Activity
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.dalrelio.boonounou.R
import com.rd.PageIndicatorView

val Activity.wizardViewPager: ViewPager get() = findViewById(R.id.wizardViewPager)
val Activity.wizardNextbutton: Button get() = findViewById(R.id.wizardNextbutton)
val Activity.circleIndicator: PageIndicatorView get() = findViewById(R.id.circleIndicator)
