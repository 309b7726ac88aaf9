/*
 * Splash ad callbacks for click, show and show error; the nested extension adds skip and timeout.
 */
package app.ad.splash2;

public interface SplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdShowError(int code, String message);

    public interface SplashAdExtListener extends SplashAdListener {
        void onAdSkip();

        void onAdTimeOver();
    }
}
