/*
 * Runnable that reports a failed purchase acknowledgement: it logs the captured exception under
 * the BillingClient tag, then passes ACKNOWLEDGE_ERROR to the controller's listener.
 */
package unnamed;

public final class AcknowledgePurchaseTask implements Runnable {

    public final BillingController purchaseHandler;
    public final Exception exception;

    public AcknowledgePurchaseTask(BillingController handler, Exception e) {
        this.purchaseHandler = handler;
        this.exception = e;
    }

    @Override
    public final void run() {
        Logger.log("BillingClient", "Error acknowledge purchase; ex: " + this.exception);
        this.purchaseHandler.listener.onResult(ErrorCode.ACKNOWLEDGE_ERROR);
    }
}
