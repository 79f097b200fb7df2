/*
 * Shows one of three legal texts in a WebView, choosing it from an enum passed as a serializable
 * intent extra and titling the action bar to match. PP is used when no extra is given, and the
 * home button goes back.
 */
package com.dalrelio.boonounou.ui.screen.legalmentions

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalrelio.boonounou.R

class LegaleMentionsActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    private lateinit var toolbar: Toolbar


    // The type of mention we need to load
    private var mentionType: MENTION_TYPE = MENTION_TYPE.PP

    /**
     * Possible type type of mention
     */
    enum class MENTION_TYPE {
        CGV, CGU, PP
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mentions_legales_layout)

        webView = findViewById(R.id.webView)
        toolbar = findViewById(R.id.toolbar)

        // Retrieve the type of mention that the caller want to load
        if (intent.hasExtra(EXTRA_MENTION_TYPE_KEY)) {
            // The extra must hold a MENTION_TYPE, because any other serializable value makes this
            // cast throw.
            mentionType =
                intent.getSerializableExtra(EXTRA_MENTION_TYPE_KEY) as MENTION_TYPE
        } else {
            // Without the extra, the toast is shown but loading still goes ahead with the PP
            // default.
            Toast.makeText(this, R.string.web_view_load_error, Toast.LENGTH_LONG).show()
        }

        // Setup the toolbar
        toolbar = findViewById(R.id.toolbar)
        // This must run before loadMentionContent, whose supportActionBar!! throws when no action
        // bar has been set.
        setSupportActionBar(toolbar)

        // Load the according mention type
        loadMentionContent()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId

        if (id == android.R.id.home) {
            onBackPressed()
        }

        // The home tap is handled above, but the superclass result is still returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Load the content of a given mention
     */
    private fun loadMentionContent() {
        when (mentionType) {
            MENTION_TYPE.CGV -> {
                supportActionBar!!.setTitle(getString(R.string.cgv_underline))
                webView.loadUrl("https://www.legal-pages.example/index.php/conditions-generales-de-vente/")
            }

            MENTION_TYPE.CGU -> {
                supportActionBar!!.setTitle(getString(R.string.terms_of_use))
                webView.loadUrl("https://www.legal-pages.example/index.php/conditions-generales-dutilisation/")
            }


            MENTION_TYPE.PP -> {
                supportActionBar!!.setTitle(getString(R.string.policy_privacy))
                webView.loadUrl("https://www.legal-pages.example/index.php/politique-de-confidentialite/")
            }

        }
    }


    companion object {
        const val EXTRA_MENTION_TYPE_KEY: String = "KEY_FOR_MENTION_TYPE"

        /**
         * Returns the same value as EXTRA_MENTION_TYPE_KEY, exposed as a property.
         */
        val mentionTypeKey: String
            get() = EXTRA_MENTION_TYPE_KEY
    }
}
