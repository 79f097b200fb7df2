// Stand-in for groupie-kotlin-android-extensions (com.xwray:groupie-kotlin-android-extensions):
// a view holder that keeps its item view as containerView.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View
import com.xwray.groupie.GroupieViewHolder

open class ViewHolder(val containerView: View) : GroupieViewHolder(containerView)
