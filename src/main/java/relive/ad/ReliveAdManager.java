/*
 * Decides whether an ad position should be taken over by a locally stored relive ad, picks which
 * ad to show, and shows it as a splash view or as a video activity. Ad configs are kept as JSON
 * under one key in the MMKV store and cached in the static adConfigInfoList the first time
 * hasValidAd or pickAdConfigInfo runs. pickAdConfigInfo writes updated show counts back to the
 * store. Only hasValidAd, reached through shouldIntercept, checks show limits and expiry, because
 * pickAdConfigInfo does not filter. All state is static and nothing is synchronized.
 */
package relive.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import app.ad.splash2.SplashAdListener;
import app.json.AdJumper;
import app.json.GsonHolder;
import app.storage.MmkvHolder;

import ads.manager.report.LiveAdEvents;

import com.google.gson.Gson;
import com.meta.box.ad.relive.ReliveVideoActivity;
import com.meta.box.ad.relive.model.ReliveAdConfigInfo;
import com.meta.box.ad.relive.splash.SplashAdView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import com.google.gson.reflect.TypeToken;
import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ReliveAdManager {

  public static final ReliveAdManager instance = null;

  /**
   * The store opens on the first getStore call, and every read and write here then goes through
   * that one holder.
   */
  public static final Lazy storeLazy = LazyKt.lazy(MmkvStoreFactory.instance);

  public static Function1<? super String, Unit> adClickListener;

  public static Function1<? super Long, Unit> noMaterialListener;

  /**
   * In-memory cache shared by hasValidAd and pickAdConfigInfo. It is loaded only while it is null,
   * so if the store is empty or unparsable, each call tries to load again.
   */
  public static List<ReliveAdConfigInfo> adConfigInfoList;

  /**
   * Master switch checked first in shouldIntercept. While it is false, no position is ever
   * intercepted.
   */
  public static boolean pandoraEnabled;

  public static final MmkvHolder getStore() {
    return (MmkvHolder) storeLazy.getValue();
  }

  public static final void saveConfigInfoList(List<ReliveAdConfigInfo> reliveAdConfigInfoList) {
    if (reliveAdConfigInfoList != null && reliveAdConfigInfoList.isEmpty()) {
      MmkvHolder store = getStore();
      store.kv.putString("live_ad_config_info", "");
    }

    // The value written last is the Gson JSON of the list, so it replaces whatever the store held
    // before. For an empty list, the stored JSON is an empty array.
    String newJson = GsonHolder.gson.toJson(reliveAdConfigInfoList);
    Timber.d("live-ad saveConfigInfoList json=" + newJson);
    MmkvHolder store = getStore();
    store.kv.putString("live_ad_config_info", newJson);
  }

  /**
   * Adds a SplashAdView to the container. Each callback first forwards to the optional listener,
   * then logs, then reports with the fixed material type "picture" and ad type 3, keyed by the
   * ad's material ID and package.
   */
  public static final void showSplashAd(Activity activity, ViewGroup viewContainer, int adPos, ReliveAdConfigInfo adInfo, final SplashAdListener.SplashAdExtListener listener) {
    Timber.d("live-ad showSplashAd \u663e\u793a\u5f00\u5c4f\u5e7f\u544a pos=" + adPos);
    LiveAdEvents.reportShowRequest(adInfo.getMaterialId(), "picture", adPos, 3, adInfo.getPackageName());
    final String tag = "splash";
    String mess = "showSplashAd start " + adInfo.getMaterialOpenImgUrl();
    Timber.d("live-ad-" + tag + ' ' + mess);
    viewContainer.addView(new SplashAdView(activity, adInfo.getMaterialOpenImgUrl(), new SplashAdListener.SplashAdExtListener() {
      @Override
      public void onAdShow() {
        SplashAdListener.SplashAdExtListener callback = listener;
        if (callback != null) {
          callback.onAdShow();
        }

        String mess = "showSplashAd onAdShow";
        Timber.d("live-ad-" + tag + ' ' + mess);
        LiveAdEvents.reportShowSuccess(adInfo.getMaterialId(), "picture", adPos, 3, adInfo.getPackageName());
      }

      @Override
      public void onAdClicked() {
        SplashAdListener.SplashAdExtListener callback = listener;
        if (callback != null) {
          callback.onAdClicked();
        }

        String mess = "showSplashAd onAdClicked";
        Timber.d("live-ad-" + tag + ' ' + mess);
        // A splash click goes through the same click handling as any other ad, so the
        // click-monitor listener and the deeplink jump both run here.
        ReliveAdManager.onAdClick(activity, adInfo);
        LiveAdEvents.reportClick(adInfo.getMaterialId(), "picture", adPos, 3, adInfo.getPackageName());
      }

      @Override
      public void onAdShowError(int code, String message) {
        SplashAdListener.SplashAdExtListener callback = listener;
        if (callback != null) {
          callback.onAdShowError(code, message);
        }

        String mess = "showSplashAd onAdShowError " + code + " - " + message;
        Timber.d("live-ad-" + tag + ' ' + mess);
        // The reported reason is "no material" whatever the error code is. The code and message
        // reach only the listener and the log.
        LiveAdEvents.reportShowFailure(adInfo.getMaterialId(), "picture", adPos, 3, adInfo.getPackageName(), "no material");
      }

      @Override
      public void onAdTimeOver() {
        SplashAdListener.SplashAdExtListener callback = listener;
        if (callback != null) {
          callback.onAdTimeOver();
        }

        String mess = "showSplashAd onAdTimeOver";
        Timber.d("live-ad-" + tag + ' ' + mess);
        // Auto-close and skip both count as a valid show. Only the reason string, "auto_close" or
        // "skip", tells them apart.
        LiveAdEvents.reportShowValid(adInfo.getMaterialId(), "picture", adPos, 3, adInfo.getPackageName(), "auto_close");
      }

      @Override
      public void onAdSkip() {
        SplashAdListener.SplashAdExtListener callback = listener;
        if (callback != null) {
          callback.onAdSkip();
        }

        String mess = "showSplashAd onAdSkip";
        Timber.d("live-ad-" + tag + ' ' + mess);
        LiveAdEvents.reportShowValid(adInfo.getMaterialId(), "picture", adPos, 3, adInfo.getPackageName(), "skip");
      }
    }));
  }

  public static final void showGameVideoAd(Activity activity, String gamePackageName, String gameKey, int adPos, ReliveAdConfigInfo adInfo) {
    Timber.d("live-ad showGameVideoAd \u663e\u793a\u89c6\u9891\u5e7f\u544a pos=" + adPos);
    // Hands the game package, key, position and whole ad config to ReliveVideoActivity as intent
    // extras. Nothing is reported here.
    Intent intent = new Intent(activity, ReliveVideoActivity.class);
    intent.putExtra("mpg_cm_pkg", gamePackageName);
    intent.putExtra("mpg_cm_key", gameKey);
    intent.putExtra("mpg_cm_pos", adPos);
    intent.putExtra("extra_ad_info", adInfo);
    activity.startActivity(intent);
  }

  /**
   * Checks run in a fixed order, and each failure reports its reason and returns false. Pandora
   * off is checked first, then no valid ad, which also calls noMaterialListener with 0, then an
   * unsupported position. For example, position 6 maps to type 3 and is intercepted, while
   * position 5 maps to 0 and is reported as "no pos apply".
   */
  public static final boolean shouldIntercept(int adPos) {
    boolean intercept = false;
    if (!pandoraEnabled) {
      LiveAdEvents.reportShowFailure("", "", adPos, 0, "", "pandora close");
      return false;
    } else if (!hasValidAd()) {
      Function1<? super Long, Unit> listener = noMaterialListener;
      if (listener != null) {
        listener.invoke(0L);
      }

      LiveAdEvents.reportShowFailure("", "", adPos, 0, "", "no material");
      return false;
    } else {
      int adType = mapPosToAdType(adPos);
      Timber.d("live-ad intercept adType=" + adType);
      // mapPosToAdType returns only 0 to 4, so this test passes for every supported position and
      // fails only for 0.
      if (adType != 1 && adType != 3 && adType != 2 && adType != 4) {
        LiveAdEvents.reportShowFailure("", "", adPos, adType, "", "no pos apply");
      } else {
        intercept = true;
      }

      return intercept;
    }
  }

  /**
   * A null package is never blacklisted. Otherwise the stored blacklist string is searched as
   * plain text, with no list parsing.
   */
  public static final boolean isGameInBlackList(String gamePkg) {
    Timber.d("live-ad checkGameInBlackList gamePkg=" + gamePkg);
    if (gamePkg == null) {
      return false;
    } else {
      String stored = getStore().kv.getString("live_ad_game_blacklist", "");
      String blackList;
      if (stored != null) {
        blackList = stored;
      } else {
        blackList = "";
      }

      Timber.d("live-ad checkGameInBlackList list=" + blackList);
      // This is a case-sensitive substring match, so "com.a" counts as blacklisted when the list
      // contains "com.ab".
      return StringsKt.contains(blackList, gamePkg, false);
    }
  }

  /**
   * Counts the configs that can still be shown and returns true when there is at least one. A null
   * cache after loading counts as zero.
   */
  public static final boolean hasValidAd() {
    if (adConfigInfoList == null) {
      adConfigInfoList = loadConfigInfoList();
    }

    Timber.d("live-ad checkValid mAdConfigInfoList=" + adConfigInfoList);
    long now = System.currentTimeMillis();
    List<ReliveAdConfigInfo> configs = adConfigInfoList;
    List<ReliveAdConfigInfo> validList;
    if (configs == null) {
      validList = null;
    } else {
      validList = new ArrayList<>();
      Iterator<ReliveAdConfigInfo> iterator = configs.iterator();

      while (iterator.hasNext()) {
        ReliveAdConfigInfo info = iterator.next();
        // still shown fewer times than allowed and not expired
        if (info.getCurShowTimes() < info.getShowNum() && info.getExpirationTimeLong() >= now) {
          validList.add(info);
        }
      }
    }

    int validCount = validList == null ? 0 : validList.size();
    Timber.d("live-ad checkValid validCount=" + validCount);
    return validCount > 0;
  }

  /**
   * Picks the config shown the fewest times, counts one more show for it, and saves it. Ads that
   * are expired or over their limit are not skipped here.
   */
  public static final ReliveAdConfigInfo pickAdConfigInfo() {
    if (adConfigInfoList == null) {
      adConfigInfoList = loadConfigInfoList();
    }

    List<ReliveAdConfigInfo> configs = adConfigInfoList;
    if (configs == null) {
      // This overload takes the position as 0L because no position is known in this path.
      LiveAdEvents.reportShowFailure("", "", 0L, 0, "", "no material get");
      return null;
    } else {
      Intrinsics.checkNotNull(configs);
      // Only the list is copied. The config objects are shared, so the increment below also
      // changes the entry in adConfigInfoList, while that cache keeps its original order.
      List newList = CollectionsKt.toMutableList(configs);
      if (newList.size() > 1) {
        // A stable sort by curShowTimes ascending, so ties keep their stored order. For example,
        // counts [2, 0, 0] put the first 0 at the front.
        CollectionsKt.sortWith(newList, (new Comparator() {
          @Override
          public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((ReliveAdConfigInfo) first).getCurShowTimes(), ((ReliveAdConfigInfo) second).getCurShowTimes());
          }
        }));
      }

      // If the stored list is empty, first throws NoSuchElementException.
      ReliveAdConfigInfo result = (ReliveAdConfigInfo) CollectionsKt.first(newList);
      result.setCurShowTimes(result.getCurShowTimes() + 1);
      // Saves the sorted copy, so the stored order changes on each pick even though the cache
      // order does not.
      saveConfigInfoList(newList);
      Function1<? super Long, Unit> listener = noMaterialListener;
      if (listener != null) {
        listener.invoke(0L);
      }

      return result;
    }
  }

  /**
   * The click-monitor URL goes to adClickListener before any jump is tried.
   */
  public static final void onAdClick(Context context, ReliveAdConfigInfo info) {
    Timber.d("live-ad onAdClick");
    Function1<? super String, Unit> listener = adClickListener;
    if (listener != null) {
      listener.invoke(info.getClickMonitorUrl());
    }

    // fall back to the landing page when the deeplink cannot be opened
    AdJumper jumper = AdJumper.instance;
    if (!jumper.jump(context, info.getDeeplink(), info.getPackageName())) {
      jumper.jump(context, info.getLdp(), null);
    }

  }

  /**
   * Returns null both when nothing is stored and when parsing fails. Callers see both cases the
   * same way and will try loading again.
   */
  public static final List<ReliveAdConfigInfo> loadConfigInfoList() {
    String json = "";
    String stored = getStore().kv.getString("live_ad_config_info", "");
    if (stored != null) {
      json = stored;
    }

    if (json.length() == 0) {
      return null;
    } else {
      List result = null;

      try {
        // A JSON value of "null" parses to null without throwing.
        result = (List) (new Gson()).fromJson(json, new TypeToken<List<? extends ReliveAdConfigInfo>>() {}.getType());
      } catch (Exception ex) {
        Timber.e(ex);
      }

      return result;
    }
  }

  // Maps an ad position to its relive ad type; 0 means the position is not supported.
  public static final int mapPosToAdType(int adPos) {
    int adType;
    switch (adPos) {
      case 1:
      case 666:
      case 999000000:
      case 999102400:
      case 999102700:
      case 999103000:
      case 999104900:
      case 999106300:
      case 999107800:
      case 999110600:
      case 999111900:
      case 999112000:
      case 999112300:
      case 999112800:
      case 999113200:
      case 999113300:
      case 999113500:
      case 999114400:
      case 999114600:
      case 999114700:
      case 999114800:
      case 999114900:
      case 999115000:
      case 999115100:
      case 999115200:
      case 999115300:
      case 999115600:
      case 999115800:
      case 999115900:
      case 999116000:
      case 999116100:
      case 999116300:
      case 999116500:
      case 999116900:
      case 999117200:
      case 999117400:
      case 999117500:
      case 999117700:
      case 999117800:
      case 999117900:
      case 999118000:
      case 999118100:
      case 999118500:
      case 999118700:
      case 999119100:
      case 999119200:
      case 999119300:
      case 999119400:
      case 999119800:
      case 999120100:
      case 999120200:
      case 999120300:
      case 999120400:
      case 999120500:
      case 999121000:
      case 999121200:
      case 999121500:
      case 999121800:
      case 999121900:
      case 999122100:
      case 999122400:
      case 999122500:
      case 999122600:
      case 999122900:
      case 999123400:
      case 999123500:
      case 999123600:
      case 999124100:
      case 999124500:
      case 999124700:
      case 999124900:
      case 999125100:
      case 999125600:
      case 999126700:
      case 999127600:
      case 999127800:
      case 999127900:
        adType = 1;
        break;
      case 2:
      case 667:
      case 2101:
      case 999000001:
      case 999113301:
        adType = 2;
        break;
      case 6:
      case 7:
        adType = 3;
        break;
      case 10:
      case 999000003:
      case 999113303:
        adType = 4;
        break;
      default:
        adType = 0;
    }

    return adType;
  }
}
