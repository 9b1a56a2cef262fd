package callback;

/**
 * Called by BillingAdActivity when its purchase, restore or consent step is done.
 */
public interface ActivityCallback {
    void onComplete();
}
