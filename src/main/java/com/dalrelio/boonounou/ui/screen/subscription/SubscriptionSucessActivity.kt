/*
 * Shows a subscription success screen whose only action, tapping the end_subs_success text,
 * finishes the activity and closes it.
 */
package com.dalrelio.boonounou.ui.screen.subscription

import android.os.Bundle
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity

class SubscriptionSucessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__subscription_success)
        findViewById<TextView>(R.id.end_subs_success)
            .setOnClickListener {
                finish()
            }
    }
}
