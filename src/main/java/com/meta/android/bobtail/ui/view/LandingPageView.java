/*
 * Ad landing page made of a title, a close button and a CatchJsWebView, all inflated from a
 * layout. bindAd either opens the ad URL directly as a deep link and closes the page, or wires the
 * web view so that non-web links open as deep links, page loads are timed and load events reach a
 * PageListener, and then loads the landing URL that ExternalAdReporter resolves. Downloads the
 * page triggers go to handleDownloadClick, which launches an app that is already installed,
 * installs an APK that is already valid, or starts one download. Each step is reported through
 * AdEventDispatcher and the install-guide listener, and once-only flags keep several reports from
 * repeating per view. showWithAnimation and hideWithAnimation slide the view in and out.
 */
package com.meta.android.bobtail.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.apk.ApkManager;
import com.meta.android.bobtail.apk.PackageInstallReceiver;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.download.PlayCounter;
import com.meta.android.bobtail.manager.core.report.ExternalAdReporter;
import com.meta.android.bobtail.manager.core.report.ReportCodeChecks;
import com.meta.android.bobtail.util.DisplayUtil2;
import com.meta.android.bobtail.util.IntentUtil;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.PackageUtil2;

public class LandingPageView extends LinearLayout {

  /**
   * Set on each page start and page finish. Their difference is logged as the load time, and
   * pageFinishTime is also the base for the click delay that handleDownloadClick records.
   */
  private long pageStartTime;
  private long pageFinishTime;
  /**
   * Each of these flags guards one report or action so that it happens at most once per view
   * instance. Only downloadStarted is cleared again, when a download fails, so that a later click
   * can retry.
   */
  private boolean showReported;
  /**
   * True from the moment showWithAnimation starts and false once the posted hide runnable runs.
   */
  private boolean landingShown;
  private boolean installStarted;
  private boolean clickReported;
  private boolean downloadStarted;

  /**
   * The hide animation is posted here, so hideWithAnimation may be called from any thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private TextView titleView;
  private ImageView closeView;
  private CatchJsWebView webView;

  public LandingPageView(Context context) {
    super(context);
    initView();
  }

  public LandingPageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public LandingPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * The layout must contain views with ids titleTv, closeIv and webView of matching types; webView
   * must be a CatchJsWebView.
   */
  private void initView() {
    inflate(getContext(), R.layout.solvario_landing_page, this);
    titleView = findViewById(R.id.titleTv);
    closeView = findViewById(R.id.closeIv);
    webView = findViewById(R.id.webView);
  }

  /**
   * Returns true for every touch that reaches the container itself, so the touch is consumed here
   * and not passed back to the parent.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return true;
  }

  private static void onJavascriptResult(String value) {
  }

  private static void onCloseClick(PageListener pageListener, View view) {
    if (pageListener != null) {
      pageListener.onClose();
    }
  }

  /**
   * Handles the result of opening the ad URL directly. Success counts as a show, and failure is
   * reported as a launch error with the flag set to true.
   */
  private void onOpenResult(BaseAdBean adBean, boolean success, String msg) {
    if (success) {
      reportShow(adBean);
    } else {
      AdEventDispatcher.reportStartLaunchError(adBean,true, msg);
    }
  }

  /**
   * Handles the result of launchApp for an installed package. Only failures are reported, as
   * launch errors with the flag set to false.
   */
  private static void reportInstallResult(BaseAdBean adBean, boolean success, String msg) {
    if (!success) {
      AdEventDispatcher.reportStartLaunchError(adBean,false, msg);
    }
  }

  /**
   * Handles the result of startInstall. Only failures are reported, as install-start errors.
   */
  private static void reportDownloadResult(BaseAdBean adBean, boolean success, String msg) {
    if (!success) {
      AdEventDispatcher.reportStartInstallError(adBean,msg);
    }
  }

  /**
   * Reports the web launch at most once per view, with the ad's position and the current
   * PlayCounter count. Both a successful direct deep link and a launch of an installed app come
   * through here.
   */
  private void reportShow(BaseAdBean adBean) {
    if (!showReported) {
      showReported = true;
      AdEventDispatcher.reportWebLaunch(adBean, adBean.getBaseAdExtraInfoBean().getPos(),
          PlayCounter.getInstance().getCount());
    }
  }

  /**
   * Stores the URL on the ad before ApkManager gets it. Each download event then goes to the
   * reporter, to the caller's listener and to the install-guide listener when one is set.
   */
  private void startDownload(Activity activity, String url, BaseAdBean adBean,
      ApkDownloadListener externalListener) {
    adBean.setDownloadUrl(url);
    ApkManager.getInstance().startDownload(activity, adBean,
        new ApkDownloadListener() {
          @Override
          public void onDownloadStart(String url, String userAgent) {
            AdEventDispatcher.reportWebDownloadStart(adBean, PlayCounter.getInstance().getCount());

            if (externalListener != null) {
              externalListener.onDownloadStart(url, userAgent);
            }

            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
              AdSdkConfigHolder.getInstance().getInstallGuideListener()
                  .onDownloadStart(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon());
            }
          }

          @Override
          public void onDownloadSuccess(String url, String userAgent) {
            if (externalListener != null) {
              externalListener.onDownloadSuccess(url, userAgent);
            }

            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
              AdSdkConfigHolder.getInstance().getInstallGuideListener()
                  .onDownloadFinish(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon(), true);
            }

            AdEventDispatcher.reportWebDownloadSuccess(adBean,
                adBean.getBaseAdExtraInfoBean().getPos(),
                PlayCounter.getInstance().getCount());

            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
              AdSdkConfigHolder.getInstance().getInstallGuideListener()
                  .onInstalling(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon());
            }
          }

          @Override
          public void onDownloadFailed(String url, String userAgent, int errCode, String errMsg) {
            downloadStarted = false;
            if (externalListener != null) {
              externalListener.onDownloadFailed(url, userAgent, errCode, errMsg);
            }

            AdEventDispatcher.reportWebDownloadFail(adBean, adBean.getBaseAdExtraInfoBean().getPos(),
                PlayCounter.getInstance().getCount(), errCode, errMsg);

            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
              AdSdkConfigHolder.getInstance().getInstallGuideListener()
                  .onDownloadFinish(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon(), false);
            }
          }

          @Override
          public void onDownloadProgress(String url, String userAgent, long current, long total) {
            if (externalListener != null) {
              externalListener.onDownloadProgress(url, userAgent, current, total);
            }

            AdEventDispatcher.reportWebDownloadProgress(adBean, current, total,
                PlayCounter.getInstance().getCount());

            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
              AdSdkConfigHolder.getInstance().getInstallGuideListener()
                  .onDownloadProgress(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon(), current, total);
            }
          }
        });
  }

  /**
   * A null or empty title is ignored, so the previous text stays.
   */
  private void setTitle(String title) {
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }
  }

  /**
   * Bind Ad
   *
   * @param activity    activity
   * @param adBean      ad data
   * @param pageListener LandingPage Listeners
   * @param apkDownloadListener download callbacks
   * @param adInteractionInfo interaction info used to build the landing url
   */
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  public void bindAd(Activity activity, BaseAdBean adBean, PageListener pageListener,
      ApkDownloadListener apkDownloadListener, AdInteractionInfo adInteractionInfo) {
    // The close button calls pageListener.onClose only when a listener was given.
    closeView.setOnClickListener(view -> onCloseClick(pageListener, view));

    // A URL with a non-web scheme that IntentUtil reports as openable is opened directly, and the
    // page closes without loading anything. A web URL, or one that cannot be opened, falls through
    // to the web view.
    if (!CatchJsWebView.isWebScheme(Uri.parse(adBean.getWebUrl()).getScheme())
        && IntentUtil.isDeepLinkAvailable(adBean.getWebUrl())) {
      IntentUtil.openDeepLink(activity, adBean.getWebUrl(),
          (suc, msg) -> onOpenResult(adBean, suc, msg));
      if (pageListener != null) {
        pageListener.onClose();
      }
      return;
    }

    webView.setActionListener(new CatchJsWebView.ActionListener() {
      // Per-binding flag, so the deeplink-success report on the ReportCodeChecks.isCode32796 path
      // fires at most once.
      private boolean openReported = false;

      @Override
      public void onInterceptRequest(WebView webView, Uri url) {
        if (url != null && !TextUtils.isEmpty(url.toString())) {
          String scheme = url.getScheme();
          String urlStr = url.toString();
          if (CatchJsWebView.isWebScheme(scheme)) {
            return;
          }
          if (IntentUtil.isDeepLinkAvailable(urlStr)) {
            IntentUtil.openDeepLink(activity, urlStr, this::ignoreResult);
          }
        }
      }

      private void ignoreResult(boolean suc, String msg) {

      }

      @Override
      public void onTitleReceived(String title) {
        LandingPageView.this.setTitle(title);
      }

      @Override
      public boolean shouldOverrideUrl(WebView webView, Uri url) {
        if (url != null && !TextUtils.isEmpty(url.toString())) {
          String urlStr = url.toString();
          if (CatchJsWebView.isWebScheme(url.getScheme())) {
            return false;
          }
          if (ReportCodeChecks.isCode32796(adBean.getDspId()) &&
                  IntentUtil.isDeepLinkAvailable(urlStr)) {
            if (!openReported) {
              openReported = true;
              AdEventDispatcher.reportDeeplinkSuccess(adBean, PlayCounter.getInstance().getCount());
            }
            IntentUtil.openDeepLink(getContext(), urlStr,
                    (suc, msg) -> reportOpenFlag(adBean, suc, msg));
            return true;
          }

          try {
            if (IntentUtil.isDeepLinkAvailable(urlStr)) {
              IntentUtil.openDeepLink(activity, urlStr, this::ignoreFlagResult);
            }
            return true;
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
        return false;
      }

      private void reportOpenFlag(BaseAdBean adBean, boolean success, String msg) {
        if (!success) {
          AdEventDispatcher.reportStartLaunchError(adBean,true, msg);
        }
      }

      private void ignoreFlagResult(boolean suc, String msg) {

      }

      @Override
      public void onPageStarted(WebView webView, String url) {
        pageStartTime = System.currentTimeMillis();

        if (pageListener != null) {
          pageListener.onLoadStarted();
        }
      }

      @Override
      public void onPageFinished(WebView webView, String url, boolean loadSucceeded) {
        LandingPageView.this.pageFinishTime = System.currentTimeMillis();
        Logger2.getInstance()
            .debug("LandingPageView",
                "LandingPage loading time : " + (LandingPageView.this.pageFinishTime
                    - LandingPageView.this.pageStartTime)
                    + " ms ");

        if (pageListener != null) {
          pageListener.onLoadFinished(loadSucceeded);
        }
      }
    });
    // Every download the page triggers goes to handleDownloadClick with this binding's ad,
    // activity and download listener.
    webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> handleDownloadClick(adBean, activity, apkDownloadListener, url, userAgent,
        contentDisposition, mimetype, contentLength));

    String landingUrl = adBean.getWebUrl();
    // The landing URL may be rewritten from the ad type, the DSP id and the interaction info. When
    // the result is empty, no URL is loaded.
    String reUrl = ExternalAdReporter.getInstance()
        .resolveUrlIfCodeMatches(adBean.getType(), adBean.getDspId(),
            landingUrl, adInteractionInfo);
    if (!TextUtils.isEmpty(reUrl)) {
      webView.loadUrl(reUrl);
    }

    webView.evaluateJavascript("", LandingPageView::onJavascriptResult);

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
      }

      @Override
      public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
      }

      @Override
      public boolean onJsPrompt(WebView view, String url, String message,
          String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
      }
    });
  }

  private void handleDownloadClick(BaseAdBean adBean, Activity activity,
      ApkDownloadListener apkDownloadListener, String url,
      String userAgent, String contentDisposition, String mimetype, long contentLength) {
    // Records the time from page finish to this click on the ad. Example: page finished at 10000
    // ms and click at 12500 ms gives 2500.
    adBean.getBaseAdExtraInfoBean().setWebAdDelayClick(System.currentTimeMillis() - pageFinishTime);

    // Three cases in order: an installed package is launched; otherwise a valid APK already
    // present for the download URL is installed; otherwise a download is handled.
    if (PackageUtil2.isInstalled(adBean.getDownloadPkg())) {
      reportShow(adBean);
      IntentUtil.launchApp(getContext(), adBean.getDownloadPkg(),
          (suc, msg) -> reportInstallResult(adBean, suc, msg));
    } else if (ApkManager.getInstance().checkApkValid(adBean.getDownloadUrl())) {
      // The install report is sent once per view, however many times the install path is taken.
      if (!installStarted) {
        installStarted = true;
        AdEventDispatcher.reportWebInstall(adBean, adBean.getBaseAdExtraInfoBean().getPos(),
            PlayCounter.getInstance().getCount());
      }

      // The ad and its APK path are registered with PackageInstallReceiver before the installer is
      // started.
      PackageInstallReceiver.getInstance().trackAd(adBean,
          ApkManager.getInstance().getApkPath(adBean.getDownloadUrl()), true);
      IntentUtil.startInstall(activity, adBean.getTitle(),
          ApkManager.getInstance().getApkPath(adBean.getDownloadUrl()),
          (suc, msg) -> reportDownloadResult(adBean, suc, msg));

      if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
        AdSdkConfigHolder.getInstance().getInstallGuideListener()
            .onInstalling(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon());
      }
    } else {
      // The click is reported once, a download starts only if none is marked as running, and the
      // guide's onClickDownload runs on every click.
      if (!clickReported) {
        clickReported = true;
        AdEventDispatcher.reportWebDownload(adBean,
            PlayCounter.getInstance().getCount());
      }

      // downloadStarted stays true after success and is cleared only by a failure, so repeated
      // clicks do not start a second download.
      if (!downloadStarted) {
        downloadStarted = true;

        startDownload(activity, url, adBean, apkDownloadListener);
      }

      if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
        AdSdkConfigHolder.getInstance().getInstallGuideListener()
            .onClickDownload(activity, adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon());
      }
    }
  }

  /**
   * Whether the page can go back
   *
   * @return true -> back is possible ; false -> back is impossible
   */
  public boolean canGoBack() {
    // Returns false when the web view is absent.
    return webView != null && webView.canGoBack();
  }

  /**
   * Go back
   */
  public void goBack() {
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    }
  }

  public boolean isLandingShown() {
    return landingShown;
  }

  /**
   * show animation
   */
  public void showWithAnimation() {
    // Slides from y equal to the screen height up to y = 0 over 500 ms. The view becomes visible
    // when the animation starts, and landingShown is set at once, before the slide ends.
    ObjectAnimator animator = ObjectAnimator
        .ofFloat(LandingPageView.this, "y", DisplayUtil2.getScreenHeight(), 0);
    animator.setDuration(500);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        LandingPageView.this.setVisibility(View.VISIBLE);
      }
    });
    animator.start();
    landingShown = true;
  }

  /**
   * hide animation
   */
  public void hideWithAnimation() {
    // landingShown becomes false when the posted runnable runs, but the view is set to GONE only
    // after the 500 ms slide down ends.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        ObjectAnimator hideAnim = ObjectAnimator
            .ofFloat(LandingPageView.this, "y", 0, DisplayUtil2.getScreenHeight());
        hideAnim.setDuration(500);
        hideAnim.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            LandingPageView.this.setVisibility(View.GONE);
          }
        });
        hideAnim.start();
        landingShown = false;
      }
    });
  }

  /**
   * Callbacks from bindAd: onClose for the close button or a direct deep link, and onLoadStarted
   * and onLoadFinished from the web view's page events.
   */
  public interface PageListener {

    void onClose();

    void onLoadStarted();

    void onLoadFinished(boolean loadSucceeded);
  }
}
