// Stand-in for barteksc android-pdf-viewer (com.github.barteksc:android-pdf-viewer), which no
// registry here serves. A plain stand-in, no PDF renderer: fromFile(file).load() takes the file and
// shows a plain placeholder, the file's name, in place of its pages.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import java.io.File

class PDFView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun fromFile(file: File?): Configurator = Configurator(file)

    inner class Configurator(private val file: File?) {

        fun load() {
            removeAllViews()
            addView(TextView(context).apply { text = file?.name })
        }
    }
}
