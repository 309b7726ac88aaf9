/*
 * Callbacks a PayPlatform makes with its current payData; onFailure also carries a reason message.
 */
package app.pay.platform;

public interface PayPlatformListener<P> {
    void onSuccess(P payData);
    void onStart(P payData);
    void onFailure(P payData, String reason);
}
