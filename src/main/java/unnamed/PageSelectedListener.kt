/*
 * Callback that receives the index of a newly selected page.
 */
package unnamed

interface PageSelectedListener {
    fun onPageSelected(position: Int)
}
