/*
 * Single no-argument callback; PayDismissHandler implements it to close the pay view.
 */
package app.pay;

public interface DismissCallback {

    void onDismiss();
}
