/*
 * Shows a searchable list of archived children. Each edit of the search field goes to
 * ArchiveViewModel.search. The view model's child-list and error streams switch the screen between
 * the list and a message text. Tapping a row records the child on the view model and opens
 * ArchiveSelectedChildActivity. Activity pause, resume and destroy are passed on to the view
 * model, and the screen slides in on opening and out on back.
 */
package com.dalrelio.boonounou.ui.screen.archive

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.ui.screen.BaseActivity
import javax.inject.Inject
import dagger.android.AndroidInjection
import unnamed.ArchiveChildAdapter
import unnamed.ArchiveViewModel
import unnamed.ChildCallback
import unnamed.DisplayUtils
import unnamed.ListDividerDecoration

class ArchiveActivity :  BaseActivity() {

    /**
     * Set by AndroidInjection.inject in onCreate, which must run before the ViewModelProvider
     * lookup that reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this activity through ViewModelProvider, so a configuration change gets the same
     * instance back.
     */
    private lateinit var viewModel: ArchiveViewModel

    private lateinit var archiveSearchAdapterList: ArchiveChildAdapter
    private lateinit var archiveChildList: RecyclerView
    private lateinit var searchInput: EditText
    private lateinit var toolbar: Toolbar

    /**
     * Bound to R.id.no_result and set to INVISIBLE in every state the observers handle.
     */
    private lateinit var loader: LottieAnimationView
    private lateinit var noResultText: TextView

    private fun observeViewModel() {
        // An empty list shows the no-result message and skips setChildren, so the adapter keeps
        // its previous rows while hidden.
        viewModel.getChildList().observe(this, Observer { childList ->
            if (childList.isEmpty()) {
                loader.visibility = View.INVISIBLE
                archiveChildList.visibility = View.INVISIBLE
                noResultText.visibility = View.VISIBLE
                noResultText.text = getString(R.string.pas_de_r_sultat_pour_cette_recherche)
            } else {
                archiveChildList.visibility = View.VISIBLE
                noResultText.visibility = View.INVISIBLE
                loader.visibility = View.INVISIBLE
                archiveSearchAdapterList.setChildren(childList)
            }
        })

        // Any error emission replaces the list with the generic error text, and the emitted value
        // is ignored.
        viewModel.getError().observe(this, Observer {
            loader.visibility = View.INVISIBLE
            archiveChildList.visibility = View.INVISIBLE
            noResultText.visibility = View.VISIBLE
            noResultText.text = getString(R.string.error_occure)
        })
    }


    private fun setupChildList() {

        // The child is stored on the view model before the next activity starts, so the selection
        // is recorded before that screen opens.
        val onChildSelected = object : ChildCallback {
            override fun onChildSelected(child: Child) {
                viewModel.selectChild(child)
                startActivity(Intent(this@ArchiveActivity, ArchiveSelectedChildActivity::class.java))
            }
        }

        archiveSearchAdapterList = ArchiveChildAdapter(this, onChildSelected)
        // The !! throws a NullPointerException if the divider drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(this, R.drawable.recycle_view_divider)!!
        val leftPadding : Int = DisplayUtils.dpToPx(16f).toInt()
        val decoration = ListDividerDecoration(drawable, leftPadding)
        archiveChildList.addItemDecoration(decoration)
        archiveChildList.adapter = archiveSearchAdapterList
    }

    /**
     * Pairs with the slide_in_from_right transition used in onCreate, so the screen leaves the way
     * it came in.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so viewModelFactory is already set for the lookup
        // two lines below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[ArchiveViewModel::class.java]

        setContentView(R.layout.activity_archive)
        toolbar = findViewById(R.id.nanny_holidays_toolbar)
        setSupportActionBar(toolbar)

        //Animation on opening
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold)


        // Views must be bound before setupChildList and observeViewModel use them.
        archiveChildList = findViewById(R.id.archive_child_list)
        loader = findViewById(R.id.no_result)
        noResultText = findViewById(R.id.no_result_text)
        searchInput = findViewById(R.id.search)

        // Runs before observeViewModel because the list observer calls setChildren on the lateinit
        // adapter, which would throw if an emission arrived before it was assigned.
        setupChildList()
        observeViewModel()


        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including clearing the field, with the field's full
                // current text.
                viewModel.search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passed on here because the view model is not released by this activity anywhere else.
        viewModel.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button goes through onBackPressed so it uses the same exit animation
        // as the back key.
        if(item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Together with resume below, this follows the activity's foreground state.
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }
}
