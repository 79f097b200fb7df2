/*
 * Pairs a billing callback with an event bus; the constructor wraps this registration in a
 * CallbackWrapper and registers that wrapper on the bus immediately.
 */
package unnamed;

public final class ListenerRegistration {
		public final Callbacks.BillingCallback listener;
		public final EventBus eventBus;
		public final CallbackWrapper callbackWrapper;

		public ListenerRegistration(EventBus eventBus, Callbacks.BillingCallback listener) {
			this.listener = listener;
			this.eventBus = eventBus;
			this.callbackWrapper = new CallbackWrapper(this);
			eventBus.register(this.callbackWrapper);
		}
		
		public static Callbacks.BillingCallback getListener(ListenerRegistration registration){
			return registration.listener;
		}
		
	}
