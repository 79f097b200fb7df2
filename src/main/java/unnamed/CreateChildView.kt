package unnamed

/**
 * The add/edit child screen, as the child form presenter reports to it.
 */
interface CreateChildView {
    fun showChildZeroError()
    fun onParentsLoaded(parentList: List<ParentData>)
    fun onChildUpdated()
    fun onChildCreateFinished()
    fun showInfoMessage(messageResId: Int)
    fun showCreateSuccessDialog()
    fun showErrorMessage(messageId: Int)
}
