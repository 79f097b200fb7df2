/*
 * Shows the archive PDF file held by ArchiveViewModel in a PDFView and lets the user send it to
 * another app. Dagger injects both the view model factory and the fragment injector before
 * super.onCreate, and the activity hands that injector out to its fragments. The share action
 * turns the same file into a FileProvider content URI and grants the receiving app read access to
 * it.
 */
package com.dalrelio.boonounou.ui.screen.archive

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.PDFView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import unnamed.ArchiveViewModel
import dagger.android.support.HasSupportFragmentInjector
import androidx.lifecycle.ViewModelProvider

class PDFArchiveActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>

    private lateinit var viewModel: ArchiveViewModel

    override fun supportFragmentInjector() = injector

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ArchiveViewModel::class.java)

        setContentView(R.layout.activity__pdf_billing)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        setSupportActionBar(findViewById<Toolbar>(R.id.pdf_billing_activityToolbar))

        // Loads the file from getPdfFile when the screen opens; the share action asks the view
        // model for it again.
        findViewById<PDFView>(R.id.pdfView)
                .fromFile(viewModel.getPdfFile())
                .load()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pdf_activity__menu, menu)
        return true
    }

    /**
     * Each branch does its own work and then returns the result of super.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        android.R.id.home -> {
            onBackPressed()
            super.onOptionsItemSelected(menuItem)
        }
        R.id.action__share_pdf -> {
            val stream = viewModel.getPdfFile()
            // The authority must match a FileProvider declared with this package name plus the
            // .provider suffix, or getUriForFile throws; a null file fails at the !! below.
            val authority = packageName + ".provider"
            val uri =
                FileProvider.getUriForFile(this, authority, stream!!)
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Without this flag the receiving app could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(intent)
            super.onOptionsItemSelected(menuItem)
        }
        else -> super.onOptionsItemSelected(menuItem)
    }
}
