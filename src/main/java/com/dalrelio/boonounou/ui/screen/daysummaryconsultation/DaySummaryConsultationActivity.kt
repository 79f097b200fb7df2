/*
 * Displays one day's mood and summary text, both read from intent extras, in a screen that slides
 * up on entry and slides down on exit. onCreate sets the layout and toolbar, then showDayMood
 * fills the views. The toolbar's home button goes through onBackPressed, so both ways out play the
 * same closing animation.
 */
package com.dalrelio.boonounou.ui.screen.daysummaryconsultation

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import unnamed.Mood
import unnamed.ViewIdResources

class DaySummaryConsultationActivity : BaseActivity() {

   /**
    * These are the extra keys a caller uses to build the intent for this screen; showDayMood reads
    * the summary, mood code and free-text mood keys.
    */
   companion object {
       val summaryKey: String  = "KEY_FOR_SUMMARY"
       val modIntKey: String  = "KEY_FOR_MOD_INT"
       val otherModKey: String  = "KEY_FOR_OTHER_MOD"
       val childIdentifierKey: String  = "KEY_FOR_CHILD_IDENTIFIER"
   }

   override fun onBackPressed() {
      super.onBackPressed()
      // The activity underneath holds still while this one slides down, which reverses the entry
      // transition set in onCreate.
      overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_day_sumary_consultation)
      overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

      val tool = findViewById<Toolbar>(ViewIdResources.daySummaryConsultationActivityToolbar)
      setSupportActionBar(tool)

      showDayMood()
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      if (item.itemId == android.R.id.home) {
         onBackPressed()
      }
      return super.onOptionsItemSelected(item)
   }

   fun showDayMood() {
      val summaryText = findViewById<TextView>(R.id.dayMoodSmmary)
      val moodTextview = findViewById<TextView>(R.id.dayMoodLabel)
      val moodImg = findViewById<ImageView>(R.id.dayMoodImage)

      // A missing mood extra reads as 0, and that code goes through Mood.fromCode like any other.
      val mood = Mood.fromCode(intent.getIntExtra(modIntKey, 0))
      if (mood != Mood.NONE) {
         moodTextview.text = getString(mood.labelRes)
         moodImg.setImageDrawable(ContextCompat.getDrawable(this, mood.iconRes))
      } else {
         // Custom mood: free text label with the default icon
         moodTextview.text = intent.getStringExtra(otherModKey)
         moodImg.setImageDrawable(ContextCompat.getDrawable(this, Mood.NONE.iconRes))
      }
      summaryText.text = intent.getStringExtra(summaryKey) + "\n\n"
   }
}
