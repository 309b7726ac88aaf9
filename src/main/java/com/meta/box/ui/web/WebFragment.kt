/*
 * Hosts a web page in a WebView that outlives the fragment's view, so when the view is rebuilt the
 * page is shown again without reloading. On the first init, the navigation arguments are copied
 * into fields and the URL's host is swapped for one that DomainInteractor reports as usable; later
 * inits only reattach the kept WebView. Load failures with certain error codes show an error view,
 * report the failing host and rewrite originWebUrl, so Retry loads the page from another domain.
 * Back presses walk the page history first and only then leave the screen. onDestroyView detaches
 * the WebView, and onDestroy tears it down.
 */
package com.meta.box.ui.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.pandora.AnalyticsTracker
import app.analytics2.EventNames
import app.domain.DomainInteractor
import app.ui.web.jsinterfaces.JsBridgeApi
import app.util.NetworkMonitor
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setOnThrottledClickListener as setOnDebounceClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.extension.visible
import app.web.jsbridge.JsBridgeException
import app.webview.browser.FileChooserChromeClient
import app.webview.browser.PageLoadWebViewClient
import com.zalvovan.ant.R
import com.meta.box.BuildConfig
import com.meta.box.databinding.FragmentWebBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.web.jsinterfaces.JsBridgeHelper
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.umeng.umcrash.UMCrash
import core.client.MetaCore
import timber.log.Timber
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class WebFragment : BaseFragment() {

    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_URL = "KEY_URL"
    }

    private val args: WebFragmentArgs by navArgs()

    /**
     * True when init finds mWebView already created, so the page, and the user agent suffix added
     * on the first setup, are not applied a second time; onDestroy resets it.
     */
    private var isWebViewCache = false

    override val binding: FragmentWebBinding by LifecycleViewBindingProperty {
        FragmentWebBinding.inflate(viewBindingLayoutInflater())
    }

    private lateinit var mWebView: WebView
    private lateinit var bottomShareView: View

    /**
     * The URL that is loaded and retried; on a loading error it can be rewritten to a different
     * scheme and host while path and query are kept.
     */
    private var originWebUrl = ""
    private var isShowTitle = true
    private var statusBarColor: String? = null
    private var isShowMetaAppShare: Boolean = false
    private var isShowStatusBar: Boolean = true

    var gamePackageName: String? = null

    /**
     * Builds the share and skip bar only when the share flag is set. It is inflated again on every
     * view creation, because the previous container went with the old binding.
     */
    private fun ensureBottomShareView() {
        if (isShowMetaAppShare) {
            bottomShareView = View.inflate(
                context, R.layout.view_web_bottom_share, null
            )
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Added after the WebView, so the FrameLayout draws it on top of the page, pinned to
            // the bottom edge.
            lp.gravity = Gravity.BOTTOM
            binding.flWebContainer.addView(bottomShareView, lp)
            bottomShareView.findViewById<TextView>(R.id.tv_web_share)!!.setOnDebounceClickListener {
                AnalyticsTracker.newEvent(EventNames.brandVideoButtonShare).send()
                // A failure here, such as no activity able to handle the chooser, is only logged,
                // so the click never crashes the screen.
                runCatching {
                    val appShareContent =
                        "https://m.portal.example/" + getString(R.string.web_meta_app_share_content)
                    val shareIntent = Intent()
                    shareIntent.setAction(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, appShareContent)
                    shareIntent.type = "text/plain"
                    startActivity(Intent.createChooser(shareIntent, "分享到"))
                }.onFailure { Timber.d(it.message) }
            }
            bottomShareView.findViewById<TextView>(R.id.tv_web_skip)!!.setOnDebounceClickListener {
                AnalyticsTracker.newEvent(EventNames.brandVideoButtonJump).send()
                // Skip opens the portal root in place and hides the bar; goBack shows it again
                // when history returns to that same URL.
                mWebView.loadUrl("https://m.portal.example/")
                bottomShareView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The WebView must already have no parent (onDestroyView removes it), or addView throws when
     * the view is rebuilt.
     */
    private fun ensureWebView() {
        binding.flWebContainer.addView(
            mWebView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        setupWebView(mWebView)
        // A kept WebView still holds its page, so loading again would reset where the user was.
        if (!isWebViewCache) {
            Timber.i("will load url = %s", originWebUrl)
            mWebView.loadUrl(originWebUrl)
        }
    }

    /**
     * 显示错误页，并上报该host错误计数
     */
    private fun WebView.onLoadingError() {
        // The page is hidden and the loading view stays visible in its error state until a later
        // load succeeds.
        this.gone()
        binding.vLoading.visible()
        binding.vLoading.showNetError()
        // The failing host is reported before a replacement is asked for, so findValidDomain can
        // avoid it; Retry then loads the rewritten originWebUrl.
        reportErrorHost(originWebUrl)
        originWebUrl = replaceToAvailableWebUrl(originWebUrl)
    }

    private fun registerListeners() {
        binding.toolbar.setNavigationOnClickListener {
            goBack()
        }

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the callback is dropped with the view, and each init
        // adds exactly one.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner) { goBack() }
    }


    /**
     * 切换到另一个可用的域名,并返回新的url
     */
    private fun replaceToAvailableWebUrl(webUrl: String): String {
        var newUrl: String? = ""
        try {
            // toHttpUrl throws on anything that is not an http or https URL; the catch then logs
            // it and the original URL is returned unchanged.
            val httpUrl: HttpUrl = webUrl.toHttpUrl()
            val oldHost: String = httpUrl.scheme + "://" + httpUrl.host + "/"
            newUrl = DomainInteractor.findValidDomain(oldHost)
            if (oldHost == newUrl) {
                return webUrl
            }

            val newHost = newUrl.toHttpUrl()
            return httpUrl.newBuilder()
                .scheme(newHost.scheme)
                .host(newHost.host)
                .build()
                .toString()
        } catch (e: Exception) {
            UMCrash.generateCustomLog(
                JsBridgeException("old:$webUrl--new:$newUrl"),
                "HttpScheme"
            )
        }
        return webUrl
    }

    private fun reportErrorHost(url: String) {
        val httpUrl: HttpUrl = url.toHttpUrl()
        // Reduces the URL to the scheme and host form with a trailing slash, the same key used in
        // replaceToAvailableWebUrl.
        val hostUrl: String = httpUrl.scheme + "://" + httpUrl.host + "/"
        DomainInteractor.switchDomain(hostUrl)
    }

    private fun setStatusBar() {
        binding.statusPlacedHolder.visible(isShowStatusBar)
        if (isShowStatusBar) {
            // A null color keeps the placeholder's default background; a color string that cannot
            // be parsed is ignored by setStatusBarColor.
            statusBarColor?.let {
                setStatusBarColor(it)
            }
        }
    }

    private fun setupViews() {
        binding.tvTitle.text = args.title
        // Goes through the property setter so the toolbar visibility and isShowTitle stay in step;
        // on a rebuilt view this reapplies the value kept from before.
        isToolbarVisible = isShowTitle
        Timber.i("init fragment: url=%s", originWebUrl)

        ensureWebView()
        ensureBottomShareView()
        setStatusBar()
        WebView.setWebContentsDebuggingEnabled(false)
    }


    @SuppressLint("JavascriptInterface")
    private fun setupWebView(webView: WebView) {
        webView.apply {
            // Runs on every view creation, so a kept WebView gets a bridge bound to the current
            // fragment each time it is reattached.
            addJavascriptInterface(JsBridgeApi(JsBridgeHelper(this@WebFragment, webView)), "MetaX")
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                databasePath = "/data/data"
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
                allowFileAccess = true
                allowFileAccessFromFileURLs = true
                mediaPlaybackRequiresUserGesture = false
                defaultTextEncodingName = "UTF-8"
                savePassword = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    safeBrowsingEnabled = false
                }
                // The suffix is only appended on the first setup; a kept WebView already carries
                // it, and appending again would repeat it.
                if (!isWebViewCache) {
                    this.userAgentString =
                        "${this.userAgentString} MetaApp3/${BuildConfig.META_VERSION_CODE}"
                }
            }
            webChromeClient = FileChooserChromeClient(
                this@WebFragment,
                {
                    Timber.e("android 6.0 below error")
                    // Any error reported by the chrome client goes down the same error path as a
                    // failed page load.
                    onLoadingError()
                })
            webViewClient = PageLoadWebViewClient(
                this@WebFragment,
                { isLoadSuccess: Boolean, errorCode: Int ->
                    if (isLoadSuccess) {
                        this.visible()
                        binding.vLoading.gone()
                    } else {
                        Timber.e("errorCode = %s", errorCode)
                        // Only host lookup, connect, timeout, HTTP 409 and codes of 500 or above
                        // switch to the error page. Other failures, for example a 404, leave the
                        // current views as they are.
                        when (errorCode) {
                            WebViewClient.ERROR_HOST_LOOKUP,
                            WebViewClient.ERROR_CONNECT,
                            WebViewClient.ERROR_TIMEOUT -> onLoadingError()
                            409 -> onLoadingError()
                            in 500..Int.MAX_VALUE -> onLoadingError()
                            else -> {}
                        }
                    }
                }
            )
        }
        binding.vLoading.setNetErrorClickRetry {
            // With no network, retrying would fail again, so only a toast is shown and
            // originWebUrl is left unchanged.
            if (!NetworkMonitor.isNetworkAvailable()) {
                this.toast(R.string.net_unavailable)
            } else {
                mWebView.loadUrl(originWebUrl)
            }
        }
    }

    fun goBack() {
        if (mWebView.canGoBack()) {
            // Returning to the portal root in share mode shows the bar that the skip button hid.
            if (isShowMetaAppShare) {
                if (mWebView.url.equals("https://m.portal.example/")) {
                    bottomShareView.setVisibility(View.VISIBLE)
                }
            }
            mWebView.goBack()
        } else {
            // return inside this inline lambda exits goBack itself. Any exception, such as the
            // fragment no longer being attached to a nav host, falls back to finishing the
            // activity.
            runCatching {
                if (args.isCommunity) {
                    if (requireActivity() is MainActivity) {
                        (requireActivity() as MainActivity).checkClickBackPressed()
                    } else {
                        requireActivity().finish()
                    }
                    return
                }
                // Brings the named game to the front, or launches it, before leaving this page.
                if (!args.gamePackageName.isNullOrBlank()) {
                    MetaCore
                        .get()
                        .resumeOrLaunchApp(args.gamePackageName)
                    findNavController().navigateUp()
                    return
                }
                findNavController().navigateUp()
            }.onFailure {
                requireActivity().finish()
            }
        }
    }

    override fun getFragmentName(): String =
        "Web页"

    override fun init() {
        // The fragment instance, and so this field, survives destruction of its view; only the
        // first init reads the navigation arguments.
        if (this::mWebView.isInitialized) {
            isWebViewCache = true
        } else {
            mWebView = WebView(requireContext())
            originWebUrl = replaceToAvailableWebUrl(args.url)
            isShowTitle = args.showTitle
            statusBarColor = args.statusBarColor
            isShowMetaAppShare = args.isMetaAppShare
            isShowStatusBar = args.showStatusBar
            gamePackageName = args.gamePackageName
        }
        setupViews()
        registerListeners()
    }

    override fun loadFirstData() {
    }

    /**
     * Reads the toolbar's current visibility but writes through isShowTitle, so the value carries
     * over to the next view.
     */
    var isToolbarVisible: Boolean
        get() = binding.toolbar.isVisible
        set(value) {
            isShowTitle = value
            binding.toolbar.isVisible = isShowTitle
        }

    override fun onDestroy() {
        super.onDestroy()
        if (this::mWebView.isInitialized) {
            mWebView.apply {
                // Loading an empty document stops the current page's scripts and media before the
                // WebView is destroyed.
                loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                handler?.removeCallbacksAndMessages(null)
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
                removeAllViews()
                removeJavascriptInterface("MetaX")
                webChromeClient = null
                // A plain client replaces the fragment's client, so no callbacks reach this
                // fragment after it is gone.
                webViewClient = WebViewClient()
                destroy()
            }
        }
        Timber.i("-onDestroy-")
        // Makes the next init after a full destroy treat the WebView as new.
        isWebViewCache = false
    }

    override fun onDestroyView() {
        // Clears the clients before the view goes, so callbacks cannot touch the old binding; the
        // WebView itself is kept for the next view.
        mWebView.webChromeClient = null
        mWebView.webViewClient = WebViewClient()
        if (mWebView.parent != null) {
            (mWebView.parent as ViewGroup).removeView(mWebView)
        }
        Timber.i("-onDestroyView-")
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mWebView.apply {
            onPause()
            // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume
            // must call resumeTimers to undo it.
            pauseTimers()
        }
    }

    override fun onResume() {
        super.onResume()
        mWebView.apply {
            onResume()
            resumeTimers()
        }
    }

    /**
     * Returns false when Color.parseColor rejects the string. Example: "#FF0000" gives true, "red"
     * is a name it accepts, and "xyz" gives false.
     */
    fun setStatusBarColor(colorStr: String?): Boolean {
        return runCatching {
            binding.statusPlacedHolder.setBackgroundColor(Color.parseColor(colorStr))
            true
        }.getOrElse {
            false
        }
    }


    /**
     * Dark or light text in the status bar over the page.
     */
    fun setStatusBarTextColor(isDark: Boolean) {
        // A light appearance draws dark status bar text, so isDark maps to it directly; it does
        // nothing when the view or insets controller is absent.
        view?.let { ViewCompat.getWindowInsetsController(it)?.isAppearanceLightStatusBars = isDark }
    }
}
