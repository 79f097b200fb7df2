/*
 * Builds a custom event from a typed name and a picked icon. When the loader button is pressed, an
 * empty name shows an error on the input layout; otherwise a CustomEvent with that name and the
 * selected icon's key goes to the view model. Both the icon label and the icon image open the
 * picker dialog, which reports back through onResult; onResult stores the choice and shows its
 * drawable. Any edit to the name clears the error.
 */
package com.dalrelio.boonounou.ui.screen.createcustomevent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.CustomEvent
import com.dalrelio.boonounou.ui.custom.LoaderButton
import com.dalrelio.boonounou.ui.screen.BaseActivity

import unnamed.ActivityIcon
import dagger.android.AndroidInjection
import unnamed.EventViewModel
import unnamed.IconsPickerDialogFragment
import unnamed.ResultListener

class CreateCustomEventActivity : BaseActivity(), ResultListener {

    private lateinit var createCustomeEventToolbar: Toolbar
    private lateinit var validate: LoaderButton
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: EventViewModel
    private lateinit var selectIcone: TextView
    private lateinit var icone: ImageView
    private lateinit var nameLayout: TextInputLayout
    private lateinit var name: TextInputEditText
    /**
     * This starts as NONE, so validating without picking an icon sends NONE's key.
     */
    private var selectedIcon: ActivityIcon = ActivityIcon.NONE

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_custom_event)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        // The view model is scoped to this activity and built by viewModelFactory, which must
        // already be set when this line runs.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EventViewModel::class.java)

        createCustomeEventToolbar = findViewById(R.id.create_custom_event_toolbar)
        setSupportActionBar(createCustomeEventToolbar)

        icone = findViewById(R.id.custom_event_image)
        selectIcone = findViewById(R.id.select_icone)
        nameLayout = findViewById(R.id.custom_event_name_layout)
        name = findViewById(R.id.custom_event_name)

        validate = findViewById(R.id.action_validate)

        validate.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                // isNullOrEmpty only checks length, so a name made only of spaces passes and is
                // sent as is.
                if (name.text.isNullOrEmpty()) nameLayout.error = getString(R.string.custom_event_name_error)
                else viewModel.onCustomEvent(CustomEvent().also {
                    it.name = name.text.toString()
                    it.iconId = selectedIcon.key
                })
            }

        })
        name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Any edit after a failed validation clears the error message.
                nameLayout.error = null
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // The label and the image open the same dialog under the same tag.
        selectIcone.setOnClickListener { IconsPickerDialogFragment.create().show(supportFragmentManager, "IconPickerDialog") }
        icone.setOnClickListener { IconsPickerDialogFragment.create().show(supportFragmentManager, "IconPickerDialog") }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // home triggers the back transition, and the result of super is still returned for
            // every item.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResult(eventIcon: ActivityIcon) {
        // The key stored here is what the next validation sends.
        selectedIcon = eventIcon
        icone.setImageDrawable(ContextCompat.getDrawable(this, eventIcon.iconRes))
    }
}
