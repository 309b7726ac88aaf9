/*
 * Process-wide ad front end over the Jerry SDK. Static fields hold the configuration, and the
 * single INSTANCE filters positions, preloads video and game ads, and starts video and splash
 * shows. Each show call wraps the caller's callback in a tracking listener. It also hands that
 * listener a function reference back into this class, so the listener can start the next preload
 * once the current ad ends. application must be set before showSplash for the tracker to receive a
 * package name.
 */
package ads.manager;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import ads.manager.callback.AdErrorListener;
import ads.manager.callback.AdRewardListener;
import ads.manager.listener.SplashAdTracker;
import ads.manager.listener.VideoAdListener;

import com.meta.android.jerry.EvlaRexApi;
import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.protocol.LoadConfig;

import helper.EventHelper;
import timber.log.Timber;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AdManager {
    public static Application application;
    public static String packageName = "";
    public static boolean disabled;
    /**
     * isPosAllowed treats each entry here as a position to refuse; a null or empty list refuses
     * none.
     */
    public static List<String> allowedPositions;
    public static int defaultPos;
    /** The days the brand video may show (the "brand_video" toggle). */
    public static int picEnd;
    /** Whether every position, or only those listed, loads at once instead of being preloaded. */
    public static boolean allImmediatelyLoad;
    public static List<String> immediatelyLoadPosList;
    public static final AdManager INSTANCE = new AdManager();

    /**
     * pos是否允许展示广告
     */
    public final boolean isPosAllowed(String pos) {
        // disabled overrides the list and refuses every position.
        if (disabled) {
            return false;
        }
        List<String> positions = allowedPositions;
        // Example: with the list ["3"], pos "3" gives false and "5" gives true; with null or an
        // empty list the method falls through to true.
        if (positions != null && !positions.isEmpty()) {
            return !positions.contains(pos);
        }
        return true;
    }

    public final void preloadGameVideoAd(String gamePkg) {
        // Prepares all three game ad kinds for one package; VideoAdListener runs this again
        // through its function reference after each close or error.
        EvlaRexApi.get().prepareRrVideoAd(gamePkg);
        EvlaRexApi.get().prepareFullVideoAd(gamePkg);
        EvlaRexApi.get().prepareInterstitialAd(gamePkg);
    }

    public final void preloadVideo(int pos) {
        // isPosAllowed runs once for the log and again for the check, so with disabled set the log
        // reads "isPreLoadAd: (false)" and no preload happens.
        String message = EventHelper.newStringBuilder("isPreLoadAd: (").append(isPosAllowed(String.valueOf(pos))).append(')').toString();
        Timber.d(message);
        if (isPosAllowed(String.valueOf(pos))) {
            JerryApi.get().getMultiVideoAdManger().preload(new LoadConfig.Builder(pos).build());
        }
    }

    public final void showGameVideoAd(Activity activity, String gamePkg, String gameKey, int pos, AdRewardListener rewardListener) {
        // Reference to preloadGameVideoAd, run by the listener once the video ends
        final class PreloadGameVideoAdRef extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object arg) {
                // receiver is the AdManager bound in the constructor, so the call lands on this
                // same instance.
                String pkg = (String) arg;
                ((AdManager) receiver).preloadGameVideoAd(pkg);
                return Unit.INSTANCE;
            }

            public PreloadGameVideoAdRef(AdManager manager) {
                super(1, manager, AdManager.class, "preloadGameVideoAd", "preloadGameVideoAd(Ljava/lang/String;)V", 0);
            }
        }
        // The listener clamps pos to at least 1, logs the call event and maps the position through
        // transferInterModelPos; that mapped value, not pos, goes to showVideoAd.
        VideoAdListener showListener = new VideoAdListener(pos, gamePkg, gameKey, rewardListener, new PreloadGameVideoAdRef(this));
        EvlaRexApi.get().showVideoAd(activity, gamePkg, showListener.transferredPos, showListener);
    }

    public final void showSplash(int pos, Activity activity, ViewGroup viewGroup, AdErrorListener callback, long maxDur) {
        // Reference to a splash preload for the given position, handed to the tracker
        final class PreloadSplashRef extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object arg) {
                int splashPos = ((Number) arg).intValue();
                JerryApi.get().getMultiSplashAdManager().preload(new LoadConfig.Builder(splashPos).build());
                return Unit.INSTANCE;
            }

            public PreloadSplashRef(AdManager manager) {
                super(1, manager, AdManager.class, "preloadSplash", "preloadSplash(I)V", 0);
            }
        }
        // With no application set, the tracker gets a null package name instead of failing here.
        Application application = AdManager.application;
        SplashAdTracker tracker = new SplashAdTracker(pos, application == null ? null : application.getPackageName(), callback,
                new PreloadSplashRef(this));
        // The tracker receives the show callbacks and holds the splash preload reference; maxDur
        // passes through unchanged.
        JerryApi.get().getMultiSplashAdManager().show(pos, activity, viewGroup, tracker, null, maxDur);
    }
}
