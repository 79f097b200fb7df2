/*
 * Sorts BooMessageExchange items by originalDate in ascending order; an element of any other type
 * fails the cast.
 */
package com.dalrelio.boonounou.ui.screen.disponibility

import com.dalrelio.boonounou.data.model.BooMessageExchange
import java.util.Comparator

class MessageDateComparator<T> : Comparator<T?> {
   override fun compare(o1: T?, o2: T?): Int =
      compareValues((o1 as BooMessageExchange).originalDate, (o2 as BooMessageExchange).originalDate)
}
