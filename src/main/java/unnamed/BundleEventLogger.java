/*
 * Adapts a BillingFlow to the EventLogger interface, forwarding each event name and parameter
 * Bundle with a fixed first argument.
 */
package unnamed;

import android.os.Bundle;

public class BundleEventLogger implements EventLogger {
    public final BillingFlow eventLogger;

    public BundleEventLogger(BillingFlow eventLogger) {
        this.eventLogger = eventLogger;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        this.eventLogger.logEvent("", name, params);
    }
}
