// The views of layout activity_grouped_message, as the Kotlin Android Extensions plugin gave
// them to its activity (the plugin is gone from Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_grouped_message

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

val Activity.groupedEventToolbar: Toolbar get() = findViewById(R.id.groupedEventToolbar)
val Activity.groupedMessageToolbarTitle: TextView get() = findViewById(R.id.groupedMessageToolbarTitle)
val Activity.groupedEventChildList: RecyclerView get() = findViewById(R.id.groupedEventChildList)
val Activity.allCheckBox: CheckBox get() = findViewById(R.id.allCheckBox)
val Activity.selectedChildNumber: TextView get() = findViewById(R.id.selectedChildNumber)
val Activity.grouped_message: EditText get() = findViewById(R.id.grouped_message)
val Activity.send_message: ImageView get() = findViewById(R.id.send_message)
val Activity.send_message_progress: ProgressBar get() = findViewById(R.id.send_message_progress)
