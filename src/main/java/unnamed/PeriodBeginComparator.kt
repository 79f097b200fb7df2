/*
 * Orders items by Period.begin; an item that is not a Period throws ClassCastException.
 */
package unnamed

import com.dalrelio.boonounou.data.model.Period

class PeriodBeginComparator<T> : Comparator<T> {
  override fun compare(
    a: T,
    b: T,
  ): Int {
    return compareValues((a as Period).begin, (b as Period).begin)
  }
}
