// The views of layout activity_profil, as the Kotlin Android Extensions plugin gave them to its
// activity (the plugin is gone from Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_profil

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.CircleImageView
import com.google.android.material.tabs.TabLayout

val Activity.profilCoordinatorlayout: CoordinatorLayout get() = findViewById(R.id.profilCoordinatorlayout)
val Activity.profilToolbar: Toolbar get() = findViewById(R.id.profilToolbar)
val Activity.profilImage: CircleImageView get() = findViewById(R.id.profilImage)
val Activity.takePicture: ImageView get() = findViewById(R.id.takePicture)
val Activity.takePictureSmall: ImageView get() = findViewById(R.id.takePictureSmall)
val Activity.childName: TextView get() = findViewById(R.id.childName)
val Activity.showHideKey: Button get() = findViewById(R.id.showHideKey)
val Activity.copyKey: Button get() = findViewById(R.id.copyKey)
val Activity.shareKey: Button get() = findViewById(R.id.shareKey)
val Activity.child_section_tabs: TabLayout get() = findViewById(R.id.child_section_tabs)
val Activity.child_section_viewpager: ViewPager get() = findViewById(R.id.child_section_viewpager)
