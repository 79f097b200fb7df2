// The views of layout activity__forgotten_password, as the Kotlin Android Extensions plugin gave
// them to its activity (the plugin is gone from Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity__forgotten_password

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dalrelio.boonounou.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Each getter calls findViewById afresh on every read and keeps nothing, so it finds this layout's
 * view only once the activity's content view holds the layout, and every read repeats the lookup.
 */
val Activity.forgotPasswordToolbar: Toolbar get() = findViewById(R.id.forgotPasswordToolbar)
val Activity.forgottenPasswordCoordinatorLayout: CoordinatorLayout get() = findViewById(R.id.forgottenPasswordCoordinatorLayout)
/**
 * The TextInputLayout and EditText getters come in pairs: the TextInputLayout carries the hint and
 * error text, the EditText the typed text.
 */
val Activity.emailInputLayout: TextInputLayout get() = findViewById(R.id.emailInputLayout)
val Activity.forgottenPasswordEmail: EditText get() = findViewById(R.id.forgottenPasswordEmail)
/**
 * Typed as plain View, so callers reach only View members, such as visibility, unless they cast.
 */
val Activity.passwordContainer: View get() = findViewById(R.id.passwordContainer)
val Activity.tempPasswordInputLayout: TextInputLayout get() = findViewById(R.id.tempPasswordInputLayout)
val Activity.oldPassword: EditText get() = findViewById(R.id.oldPassword)
val Activity.passwordInputLayout: TextInputLayout get() = findViewById(R.id.passwordInputLayout)
val Activity.password: EditText get() = findViewById(R.id.password)
val Activity.confirmPasswordLayout: TextInputLayout get() = findViewById(R.id.confirmPasswordLayout)
val Activity.confirmPassword: EditText get() = findViewById(R.id.confirmPassword)
val Activity.forgottenPasswordSend: Button get() = findViewById(R.id.forgottenPasswordSend)
val Activity.forgottenPasswordProgress: ProgressBar get() = findViewById(R.id.forgottenPasswordProgress)
