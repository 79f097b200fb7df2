package unnamed

/**
 * Tells ChildMenuCustomView which child row of its list was tapped, with the row's position.
 */
interface CustomChildMenuInternalListener {
    fun onChildClicked(child: CarouselChildViewModel, position: Int)
}
