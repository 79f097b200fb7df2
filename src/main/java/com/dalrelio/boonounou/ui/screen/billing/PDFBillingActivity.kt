/*
 * Displays a billing PDF taken from the view model and lets the user share it with another app.
 * onCreate wires up the view model, layout and toolbar, then loads the file into the PDF viewer.
 * The options menu adds a share action that exposes the same file through a content URI.
 */
package com.dalrelio.boonounou.ui.screen.billing

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.github.barteksc.pdfviewer.PDFView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import unnamed.ChildBillingViewModel

class PDFBillingActivity: BaseActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ChildBillingViewModel

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same view model type and injected factory as the billing screen. The file shown
        // is whatever pdfFile holds in this activity's instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChildBillingViewModel::class.java)

        setContentView(R.layout.activity__pdf_billing)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        setSupportActionBar(findViewById(R.id.pdf_billing_activityToolbar))

        // Configures and renders the document in one chain, and load() starts the rendering.
        findViewById<PDFView>(R.id.pdfView).fromFile(viewModel.pdfFile)
            .load()
    }

    /**
     * Returning true makes the inflated share item appear in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pdf_activity__menu,menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId==android.R.id.home)
        {
            onBackPressed()
        }
        else if (menuItem.itemId==R.id.action__share_pdf)
        {
            // The authority string must match a FileProvider declared for the app, and the file
            // must lie under a path that provider exposes. Otherwise getUriForFile throws
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                applicationContext,
                "com.dalrelio.boonounou.fileprovider",
                viewModel.pdfFile!!
            )
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // The wildcard type lets any app that accepts sends offer to receive the file.
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Grants the receiving app temporary read access to the content URI, which it could
            // not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }
        // Falls through to super for every item, including the two handled above.
        return super.onOptionsItemSelected(menuItem)
    }

}
