/*
 * Joins StateCallback over StringCallback and ChildPresenter into one type.
 */
package unnamed

interface BillingObserver : StateCallback<StringCallback>, ChildPresenter {
}
