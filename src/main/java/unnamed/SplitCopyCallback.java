/*
 * Reacts to the end of a split copy. On success it rebroadcasts the launching intent once, marked
 * with an extra. On failure or cancellation it reports to the owner's callback through
 * SplitCopyOwner.report.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class SplitCopyCallback implements CopyCallback {
    public final SplitCallback callback;
    public final Context context;
    public final Intent intent;
    public final SplitCopyOwner owner;

    public SplitCopyCallback(SplitCopyOwner splitCopyOwner, SplitCallback splitCallback, Intent intent, Context context) {
        this.owner = splitCopyOwner;
        this.callback = splitCallback;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void onCopied() {
        // The extra guards against a loop: a second completion for an already marked intent logs a
        // warning instead of broadcasting again.
        if (!this.intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
            this.intent.putExtra("triggered_from_app_after_verification", true);
            this.context.sendBroadcast(this.intent);
            return;
        }
        SplitCopyOwner.getLogger(this.owner).warn("Splits copied and verified more than once.");
    }

    @Override
    public final void onFailed(int i) {
        SplitCopyOwner.report(this.owner, this.callback, 6, i);
    }

    @Override
    public final void onCancelled() {
        SplitCopyOwner.report(this.owner, this.callback, 5, 0);
    }
}
