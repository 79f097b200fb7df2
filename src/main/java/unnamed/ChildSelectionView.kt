package unnamed

interface ChildSelectionView : StateCallback<LoginView> {
    /**
     * Shows one child's picture, first name and identifier.
     */
    fun showChildInfo(pictureLink: String, firstname: String, id: String)

    fun selectChild(id: String)

}
