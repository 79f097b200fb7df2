package unnamed

/**
 * The presenter of the special-arrival screen: the presence actions of BasePresencePresenter (send an
 * arrival, an absence, the child's identifier, and the screen's life through StateCallback).
 */
interface SpecialPresencePresenter : BasePresencePresenter
