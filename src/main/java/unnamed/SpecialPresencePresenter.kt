package unnamed

/**
 * The presenter of the special-arrival screen: the presence actions of PresenceCallback2 (send an
 * arrival, an absence, the child's identifier, and the screen's life through StateCallback).
 */
interface SpecialPresencePresenter : PresenceCallback2
