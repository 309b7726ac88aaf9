/*
 * Routes a tap on a game to one of three detail screens through the fragment's navigation
 * controller. Every public entry leads into navigateToGameDetail$default. That method first
 * applies the defaults chosen by the mask bits, then sends an item-click analytics event built
 * from the resource bean, package name and any extra params. Only after that does it pick the
 * destination from two remote toggles, the caller's allowNewDetailPage flag, the lock state and
 * the resource source. All three destinations receive the same four boolean flags in their
 * argument bundle.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.analytics2.EventNames;
import app.analytics3.AnalyticsParamBuilder;
import app.lock.LockManager;

import com.zalvovan.ant.R;
import com.meta.box.data.model.game.GameDetailArg;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.function.pandora.PandoraToggle;
import com.meta.box.ui.detail.GameDetailFragmentArgs;
import com.meta.box.ui.detail.inout.GameDetailInOutFragmentArgs;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

public final class GameDetailNavigator {
  public static final GameDetailNavigator instance = new GameDetailNavigator();
  /**
   * INSTANCE is an alias of instance, so both names reach the same object.
   */
  public static final GameDetailNavigator INSTANCE = instance;

  /** Opens the game's detail page; the other details come from the page's own request. */
  public static void navigateToGameDetail(Fragment fragment, long gameId, ResIdBean resId, String packageName) {
    // 8176 is 16|32|64|128|256|512|1024|2048|4096, so every argument that has a default takes it:
    // cdnUrl, iconUrl, displayName and extra become null, allowNewDetailPage becomes true and the
    // other four flags become false.
    navigateToGameDetail$default(instance, fragment, gameId, resId, packageName, null, null, null, null, true, false, false, false, false, 8176);
  }

  public static void navigateToGameDetail(Fragment fragment, long gameId, ResIdBean resId, String packageName, String cdnUrl, String iconUrl, String displayName) {
    // 8064 is 8176 without 16, 32 and 64, so cdnUrl, iconUrl and displayName pass through as
    // given, while extra and the five flags still take their defaults.
    navigateToGameDetail$default(instance, fragment, gameId, resId, packageName, cdnUrl, iconUrl, displayName, null, true, false, false, false, false, 8064);
  }

  /** The same with every argument; the set bits of mask stand for the defaults, as described below. */
  public static void openGameDetail(GameDetailNavigator ins, Fragment fragment, long gameId, ResIdBean resId, String packageName, String cdnUrl, String iconUrl, String displayName, HashMap extra, boolean allowNewDetailPage, boolean preDownloadGame, boolean fromHomeFragmentRecommendList, boolean isFromSearchAd, boolean autoDownloadGame, int mask) {
    navigateToGameDetail$default(ins, fragment, gameId, resId, packageName, cdnUrl, iconUrl, displayName, extra, allowNewDetailPage, preDownloadGame, fromHomeFragmentRecommendList, isFromSearchAd, autoDownloadGame, mask);
  }

  /**
   * Same pass-through as openGameDetail; the two differ only in name.
   */
  public static void toGameDetail(GameDetailNavigator ins, Fragment fragment, long gameId, ResIdBean resId, String packageName, String cdnUrl, String iconUrl, String displayName, HashMap extra, boolean allowNewDetailPage, boolean preDownloadGame, boolean fromHomeFragmentRecommendList, boolean isFromSearchAd, boolean autoDownloadGame, int mask) {
    navigateToGameDetail$default(ins, fragment, gameId, resId, packageName, cdnUrl, iconUrl, displayName, extra, allowNewDetailPage, preDownloadGame, fromHomeFragmentRecommendList, isFromSearchAd, autoDownloadGame, mask);
  }

  /**
   * The click event is always sent before any navigation. The destination is the card page if its
   * toggle is on, otherwise the in-and-out page, otherwise the classic page. Only bits 16 to 4096
   * are checked, so the earlier arguments have no default. For example, mask = 256 | 512 forces
   * allowNewDetailPage to true and preDownloadGame to false.
   */
  public static void navigateToGameDetail$default(GameDetailNavigator ins, Fragment fragment, long gameId, ResIdBean resId, String packageName, String cdnUrl, String iconUrl, String displayName, HashMap extra, boolean allowNewDetailPage, boolean preDownloadGame, boolean fromHomeFragmentRecommendList, boolean isFromSearchAd, boolean autoDownloadGame, int mask) {
    // set bits in mask select the default value of the matching argument
    if ((mask & 16) != 0) {
      cdnUrl = null;
    }
    if ((mask & 32) != 0) {
      iconUrl = null;
    }
    if ((mask & 64) != 0) {
      displayName = null;
    }
    if ((mask & 128) != 0) {
      extra = null;
    }
    if ((mask & 256) != 0) {
      allowNewDetailPage = true;
    }
    if ((mask & 512) != 0) {
      preDownloadGame = false;
    }
    if ((mask & 1024) != 0) {
      fromHomeFragmentRecommendList = false;
    }
    if ((mask & 2048) != 0) {
      isFromSearchAd = false;
    }
    if ((mask & 4096) != 0) {
      autoDownloadGame = false;
    }
    // The null checks run after the defaults are applied, and these three arguments have no
    // default bit, so a null here throws before any event is sent.
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(resId, "resIdBean");
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    // Analytics params start from the resource bean. packageName is then put over any key of the
    // same name, and extra entries are copied last, so on a key clash they override both.
    HashMap<String, Object> params = AnalyticsParamBuilder.instance.buildParams(resId, false);
    params.put("packageName", packageName);
    if (!(extra == null || extra.isEmpty())) {
      params.putAll(extra);
    }
    EventDescriptor event = EventNames.itemClick;
    Intrinsics.checkNotNullParameter(event, "event");
    EventWrapper eventWrapper = RemoteConfig.AnalyticsTracker.event(event);
    eventWrapper.putParams(params);
    eventWrapper.send();
    // The card page needs the card toggle, allowNewDetailPage and an unlocked state; if any of
    // these fails, control falls through to the in-and-out check. Its bundle is built with the
    // same in-and-out argument class as the next branch.
    if (PandoraToggle.INSTANCE.isUseCardGameDetail() && allowNewDetailPage && !LockManager.INSTANCE.isLocked()) {
      GameDetailArg arg = new GameDetailArg();
      arg.setId(gameId);
      arg.setResid(resId);
      arg.setCdnUrl(cdnUrl);
      arg.setPackageName(packageName);
      arg.setIconUrl(iconUrl);
      arg.setDisplayName(displayName);
      // Example of the four extras: with mask 8176 the bundle gets isFromSearchAd,
      // preDownloadGame, fromHomeFragmentRecommendList and autoDownloadGame, all false.
      Bundle args = new GameDetailInOutFragmentArgs(arg).toBundle();
      args.putBoolean("isFromSearchAd", isFromSearchAd);
      args.putBoolean("preDownloadGame", preDownloadGame);
      args.putBoolean("fromHomeFragmentRecommendList", fromHomeFragmentRecommendList);
      args.putBoolean("autoDownloadGame", autoDownloadGame);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // Navigation uses the fragment's NavController, so the fragment must sit in a navigation
      // host. The return keeps the later branches from navigating a second time.
      FragmentKt.findNavController(fragment).navigate((int) R.id.card_game_detail, args, null);
      return;
    }
    // resource source 3401 never opens the in-and-out page
    if (PandoraToggle.INSTANCE.isInAndOutToggle() && allowNewDetailPage && resId.source != 3401 && !LockManager.INSTANCE.isLocked()) {
      GameDetailArg arg2 = new GameDetailArg();
      arg2.setId(gameId);
      arg2.setResid(resId);
      arg2.setCdnUrl(cdnUrl);
      arg2.setPackageName(packageName);
      arg2.setIconUrl(iconUrl);
      arg2.setDisplayName(displayName);
      Bundle args2 = new GameDetailInOutFragmentArgs(arg2).toBundle();
      args2.putBoolean("isFromSearchAd", isFromSearchAd);
      args2.putBoolean("preDownloadGame", preDownloadGame);
      args2.putBoolean("fromHomeFragmentRecommendList", fromHomeFragmentRecommendList);
      args2.putBoolean("autoDownloadGame", autoDownloadGame);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentKt.findNavController(fragment).navigate((int) R.id.gameDetailInOut, args2, null);
      return;
    }
    // The classic page is reached when allowNewDetailPage is false, or the app is locked, or the
    // card toggle is off and either the in-and-out toggle is off or the source is 3401.
    Bundle args3 = new GameDetailFragmentArgs(gameId, resId, cdnUrl, packageName, iconUrl, displayName).toBundle();
    args3.putBoolean("isFromSearchAd", isFromSearchAd);
    args3.putBoolean("preDownloadGame", preDownloadGame);
    args3.putBoolean("fromHomeFragmentRecommendList", fromHomeFragmentRecommendList);
    args3.putBoolean("autoDownloadGame", autoDownloadGame);
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    FragmentKt.findNavController(fragment).navigate((int) R.id.gameDetail, args3, null);
  }
}
