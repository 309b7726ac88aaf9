/*
 * Receives a payment result event; platforms register themselves as the payment service's result
 * callback to get them.
 */
package app.pay.platform;

public interface PayEventListener<P> {
    void onPayEvent(P payEvent);
}
