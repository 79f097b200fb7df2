package unnamed;

/**
 * OtherPresenceFragment's bindings: the child-event presenter, which reports to the fragment
 * itself. The fragment must be attached, as the presenter takes its context.
 */
public class OtherPresenceModule {

    public OtherPresencePresenter providePresenter(OtherPresenceFragment otherPresenceFragment, OtherPresenceView view,
            TrackingManager trackingManager, ChildRepository childRepository, ChildSelector childSelector) {
        return new ChildEventPresenter(otherPresenceFragment.requireContext(), (ScreenActions) view, childRepository, trackingManager, childSelector);
    }

    public OtherPresenceView provideView(OtherPresenceFragment otherPresenceFragment) {
        return otherPresenceFragment;
    }
}
