/*
 * Shows a payment popup for one product, lists the payment channels named in the incoming
 * PayParams, lets the user pick one and starts the payment. showView builds a PayController and
 * fills its channel list, then reaches this view again through the controller's viewCall to fill
 * the grid. bindView wires the cancel and pay clicks. A pay click does several things in order: it
 * maps the chosen channel to a pay type, checks login, checks that the channel's app is present
 * and checks that no other payment is running. It then hands off to PayController2 with a
 * PayCallbackForwarder, whose results come back here and go on to payCallback.
 */
package app.pay;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventNames;
import app.interactor.AccountInteractor;
import app.evlarex.popup.BasePopupView;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.pay.keep.KeepPayDialog;
import app.fennovio.loading.PayLoadView;
import app.util.MoneyFormatter;
import app.util.SpannableBuilder;

import me.drakeet.support.toast.ToastCompat;
import com.meta.box.util.extension.ViewExtKt;
import app.evlarex.popup.PageLauncher;

import com.zalvovan.ant.R;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.PayChannelInfo;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.ui.gamepay.adapter.PayWayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainPayFragment extends BasePopupView implements PayChannelListener {

    /**
     * Application context used for strings, drawables, dp conversion and package checks, and
     * handed to the controller and to every popup this view opens.
     */
    public final Application metaApp;
    public RecyclerView channelList;

    public RelativeLayout payLayout;

    public TextView productNameView;
    public TextView productPriceView;
    public TextView payButton;

    /**
     * Created in showView and read by the pay click handler; it shares payParams, the channel list
     * and viewCall with PayCallbackForwarder.
     */
    public PayController presenter;
    /**
     * Receives the final outcome; success, failure and the cancel handler all set it to null after
     * reporting, so a later result or cancel is not passed to it again.
     */
    public PayResultCallback payCallback;
    /**
     * Loading popup opened by onPayPrepare; the success and failure handlers dismiss whichever one
     * this field holds.
     */
    public PayLoadView loadingDialog;
    /**
     * Channel code of the current selection: 1, 2, 4 or 16 from the list, or the int default 0
     * until a channel is picked or preselected. The pay click reads it through getChannelType.
     */
    public int payChannel;
    public PayWayAdapter payWayAdapter;

    public MainPayFragment(final Application metaApp) {
        super();
        Intrinsics.checkNotNullParameter(metaApp, "metaApp");
        this.metaApp = metaApp;
    }

    /**
     * Portrait and landscape layouts are separate, so both must contain every id that bindView
     * looks up.
     */
    @Override
    public int getPortraitLayout() {
        return R.layout.view_main_pay;
    }

    @Override
    public int getLandscapeLayout() {
        return R.layout.view_main_pay_land;
    }

    @Override
    public int getGravityMode() {
        return -1;
    }

    @Override
    public void showView() {
        // Each show gets a fresh controller with an empty channel list, so channels from an
        // earlier show are not appended a second time.
        presenter = new PayController(metaApp);
        final PayParams payParams = getExtra("_GAME_PAGE_DATA_", PayParams.class);
        // pkgName falls back to an empty string when the params or their package name are missing.
        String pkgName = "";
        if (payParams != null) {
            final String gamePackageName = payParams.getGamePackageName();
            if (gamePackageName != null) {
                pkgName = gamePackageName;
            }
        }
        // rechargeQuota is the price as an Integer, or an empty string when there are no params; a
        // price of 600 is sent as 600.
        final Map<String, Object> params = MapsKt.mapOf(
                new Pair<String, Object>("rechargeQuota", payParams == null ? "" : Integer.valueOf(payParams.getPPrice())),
                new Pair<String, Object>("pkgName", pkgName));
        final EventDescriptor event = EventNames.eventPayShow;
        Intrinsics.checkNotNullParameter(event, "event");

        final EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
        eventWrapper.putParams(params);
        eventWrapper.send();

        // The grid shows two channels per row. channelList comes from bindView and is skipped if
        // that view was not found.
        if (channelList != null) {
            RecyclerView channelList = this.channelList;
            channelList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        if (presenter != null) {
            PayController presenter = this.presenter;
            // Sets this view as viewCall, so showChannels below and every result relayed by
            // PayCallbackForwarder come back here.
            Intrinsics.checkNotNullParameter(this, "mainPayViewCall");
            presenter.payParams = payParams;
            presenter.viewCall = this;
            showProductInfo(payParams);
            final Context context = presenter.metaApp;
            final PayParams payParams2 = presenter.payParams;
            if (payParams2 != null) {
                final List<Integer> payChannelEntity = payParams2.getPayChannelEntity();
                if (payChannelEntity != null) {
                    // Each channel code becomes one PayChannelInfo, keeping the incoming order and
                    // any duplicates. Codes other than 1, 2, 4 and 16 reach the default branch and
                    // are dropped.
                    for (int channel : payChannelEntity) {

                        PayChannelInfo payChannelInfo = new PayChannelInfo();
                        payChannelInfo.setPayChannel(channel);
                        switch (channel) {
                            case 1: {
                                // Channel 1 counts as installed only if some activity resolves the
                                // custom-scheme VIEW intent; no package lookup is done for it.
                                boolean isInstall = true;
                                Intrinsics.checkNotNullParameter(context, "context");
                                final Uri uri = Uri.parse("alipays://platformapi/startApp");
                                final Intent intent = new Intent("android.intent.action.VIEW", uri);
                                if (intent.resolveActivity(context.getPackageManager()) == null) {
                                    isInstall = false;
                                }
                                payChannelInfo.setWayName(presenter.metaApp.getString(R.string.pay_channel_ali));
                                payChannelInfo.setWayIcon(R.drawable.icon_pay_channel_ali);
                                payChannelInfo.setInstall(isInstall);
                                break;
                            }
                            case 2: {
                                Intrinsics.checkNotNullParameter(context, "context");
                                // Channel 2 counts as installed when its package is found.
                                // NameNotFoundException leaves packageInfo null, which makes the
                                // flag false.
                                PackageInfo packageInfo = null;
                                try {
                                    packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    // not installed
                                }
                                final boolean isInstall = packageInfo != null;
                                payChannelInfo.setWayName(presenter.metaApp.getString(R.string.pay_channel_wx));
                                payChannelInfo.setWayIcon(R.drawable.icon_pay_channel_wx);
                                payChannelInfo.setInstall(isInstall);
                                break;
                            }
                            case 4: {
                                Intrinsics.checkNotNullParameter(context, "context");
                                // Uses the same package test as channel 2, against a different
                                // package name.
                                PackageInfo packageInfo = null;
                                try {
                                    packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    // not installed
                                }
                                final boolean isInstall = packageInfo != null;
                                payChannelInfo.setWayName(presenter.metaApp.getString(R.string.pay_channel_qq));
                                payChannelInfo.setWayIcon(R.drawable.icon_pay_channel_qq);
                                payChannelInfo.setInstall(isInstall);
                                break;
                            }
                            // Channel 16 needs no app and is always marked as installed.
                            case 16: {
                                payChannelInfo.setWayName(presenter.metaApp.getString(R.string.pay_channel_similute));
                                payChannelInfo.setWayIcon(R.drawable.bg_pay_channel_simulate);
                                payChannelInfo.setInstall(true);
                                break;
                            }
                            default:
                                payChannelInfo = null;
                                break;
                        }
                        if (payChannelInfo != null) {
                            presenter.payChannels.add(payChannelInfo);
                        }
                    }
                }
            }
            ArrayList<PayChannelInfo> channels = presenter.payChannels;
            // Sorting is skipped for zero or one entry. The order from PayChannelComparator
            // decides which channel comes first and may be preselected.
            if (channels.size() > 1) {
                kotlin.collections.CollectionsKt.sortWith(channels, new PayChannelComparator<>());
            }
            // Preselects the first channel only if its app is installed, the same rule
            // showChannels applies to payChannel. At least one recognised channel must be present
            // here, because get(0) on an empty list throws.
            if (presenter.payChannels.get(0).isInstall()) {
                presenter.payChannels.get(0).setSel(true);
            }
            // viewCall was assigned a few lines above, so this check only satisfies the Kotlin
            // lateinit contract.
            final PayChannelListener payChannelListener = presenter.viewCall;
            if (payChannelListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewCall");
                throw null;
            }
            payChannelListener.showChannels(presenter.payChannels, presenter.payParams);
        }
    }

    @Override
    public void bindView(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The pay click handler below is attached to this layout, not to the label in payButton.
        payLayout = view.findViewById(R.id.tv_game_pay);
        productNameView = view.findViewById(R.id.tv_product_name);
        productPriceView = view.findViewById(R.id.tv_product_price);
        payButton = view.findViewById(R.id.tv_pay);
        channelList = view.findViewById(R.id.ry_channel);
        final View cancelButton = view.findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "view.findViewById<TextView>(R.id.cancel_button)");
        // The cancel button accepts one click per 500 ms. It opens a KeepPayDialog holding a
        // PayDismissHandler for this view; that handler closes the popup and reports the
        // cancellation.
        ViewExtKt.setOnThrottledClickListener(cancelButton, 500, new Function1<View, Unit>() {

            @Override
            public Unit invoke(final View it) {
                Intrinsics.checkNotNullParameter(it, "it");

                new PageLauncher(getActivity()).show(new KeepPayDialog(new PayDismissHandler(MainPayFragment.this)), metaApp);
                return Unit.INSTANCE;
            }
        });


        if (payLayout != null) {
            final RelativeLayout relativeLayout = payLayout;
            // Pay clicks are throttled to one per 500 ms. The steps run in a fixed order: record
            // the channel, map the pay type, log the click, check login and app presence, check
            // for a running payment, then start paying. Any failed check stops before startPay is
            // reached.
            ViewExtKt.setOnThrottledClickListener(relativeLayout, 500, new Function1<View, Unit>() {

                @Override
                public Unit invoke(final View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Nothing happens if showView has not created a controller yet.
                    if (presenter != null) {
                        final PayController presenter = MainPayFragment.this.presenter;
                        final PayParams payParams = presenter.payParams;
                        if (payParams != null) {
                            PayChannelListener payChannelListener = presenter.viewCall;
                            if (payChannelListener == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewCall");
                                throw null;
                            }
                            // Copies the current selection into the params, 0 if none was picked.
                            // Every later step reads the channel from payParams rather than from
                            // the field.
                            payParams.setPayChannel(payChannelListener.getChannelType());
                        }
                        final PayParams payParams2 = presenter.payParams;
                        final AgentPayVersion agentPayVersion = payParams2 == null ? null : payParams2.getAgentPayVersion();
                        // Only agent pay VERSION_V1 needs a separate pay type; other versions go
                        // straight to the analytics event.
                        if (agentPayVersion == AgentPayVersion.VERSION_V1) {
                            final PayParams payParams3 = presenter.payParams;
                            final Integer payChannel = payParams3 == null ? null : payParams3.getPayChannel();
                            boolean isPayWayFound = true;
                            // Pay type mapping: channel 2 gives 0, 4 gives 6, 1 gives 2 and 8
                            // gives 7. Any other non-null channel is copied as is, so 16 stays 16.
                            // A null channel marks the way as unsupported.
                            if (payChannel == null || payChannel != 2) {
                                if (payChannel == null || payChannel != 4) {
                                    if (payChannel == null || payChannel != 1) {
                                        if (payChannel == null || payChannel != 8) {
                                            final PayParams payParams4 = presenter.payParams;
                                            if (payParams4 != null) {
                                                final Integer payChannel2 = payParams4.getPayChannel();
                                                if (payChannel2 == null) {
                                                    isPayWayFound = false;
                                                } else {
                                                    payParams4.setPayType(payChannel2);
                                                }
                                            }
                                        } else {
                                            final PayParams payParams5 = presenter.payParams;
                                            if (payParams5 != null) {
                                                payParams5.setPayType(7);
                                            }
                                        }
                                    } else {
                                        final PayParams payParams6 = presenter.payParams;
                                        if (payParams6 != null) {
                                            payParams6.setPayType(2);
                                        }
                                    }
                                } else {
                                    final PayParams payParams7 = presenter.payParams;
                                    if (payParams7 != null) {
                                        payParams7.setPayType(6);
                                    }
                                }
                            } else {
                                final PayParams payParams8 = presenter.payParams;
                                if (payParams8 != null) {
                                    payParams8.setPayType(0);
                                }
                            }
                            // For an unsupported way the handler returns here, before the click
                            // event is logged or any payment starts.
                            if (!isPayWayFound) {
                                final Application context = presenter.metaApp;
                                final String message = context.getString(R.string.un_support_way);
                                Intrinsics.checkNotNullParameter(context, "context");
                                Intrinsics.checkNotNullExpressionValue(ToastCompat.makeText(context, message, Toast.LENGTH_LONG), "makeText(context, message, Toast.LENGTH_LONG)");
                                return Unit.INSTANCE;
                            }
                        }

                        // The click event carries package name, price and channel, each falling
                        // back to an empty string when the params are missing.
                        final PayParams pkgParams = presenter.payParams;
                        String gamePackageName;
                        if (pkgParams == null || (gamePackageName = pkgParams.getGamePackageName()) == null) {
                            gamePackageName = "";
                        }
                        final PayParams priceParams = presenter.payParams;
                        final PayParams channelParams = presenter.payParams;
                        final Map<String, Object> params = MapsKt.mapOf(
                                new Pair<String, Object>("pkgName", gamePackageName),
                                new Pair<String, Object>("rechargeQuota", priceParams == null ? "" : Integer.valueOf(priceParams.getPPrice())),
                                new Pair<String, Object>("channel", channelParams != null ? Integer.valueOf(channelParams.getPayChannel()) : ""));
                        final EventDescriptor event = EventNames.eventClickPay;
                        Intrinsics.checkNotNullParameter(event, "event");

                        final EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
                        eventWrapper.putParams(params);
                        eventWrapper.send();

                        boolean installed = true;
                        // The first getValue on the lazy resolves AccountInteractor from Koin. The
                        // current user info it returns may be null.
                        final MetaUserInfo metaUserInfo = ((AccountInteractor) presenter.userViewModel.getValue()).getUserInfo().getValue();
                        // A user counts as a guest when there is no user info, no uuid, or the
                        // guest flag is set. A user who has a uuid but has isGuest true is still a
                        // guest.
                        final boolean isGuest = (metaUserInfo == null ? null : metaUserInfo.getUuid()) == null || metaUserInfo.isGuest();
                        timber.log.Timber.d("是否是游客metaUser: %s", metaUserInfo);

                        if (isGuest) {
                            final PayChannelListener viewCall = presenter.viewCall;
                            if (viewCall == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewCall");
                                throw null;
                            }
                            // Reports not-logged-in through this view's onPayFailure with the
                            // fixed code 233233233. That call notifies payCallback and dismisses
                            // the popup, and installed=false keeps startPay from running.
                            viewCall.onPayFailure(presenter.payParams, presenter.metaApp.getString(R.string.pay_not_login), 233233233);
                            installed = false;
                        } else {
                            final PayParams payParams9 = presenter.payParams;
                            // Missing params read as channel 0, which skips every app check below.
                            final int payChannel2 = payParams9 == null ? 0 : payParams9.getPayChannel();
                            installed = true;
                            // Only channels 1, 2 and 4 need an app; channel 16 and any other code
                            // leave installed true.
                            if (payChannel2 != 1) {
                                if (payChannel2 != 2) {
                                    if (payChannel2 == 4) {
                                        final Context context2 = presenter.metaApp;
                                        Intrinsics.checkNotNullParameter(context2, "context");
                                        PackageInfo mPackageInfo = null;
                                        try {
                                            mPackageInfo = context2.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            // not installed
                                        }
                                        // A missing package shows the not-installed toast, and
                                        // installed=false then blocks the payment.
                                        boolean mInstalled = true;
                                        if (mPackageInfo == null) {
                                            mInstalled = false;
                                        }
                                        if (!mInstalled) {
                                            ToastCompat.makeText(context2, context2.getResources().getText(R.string.pay_not_install_qq), Toast.LENGTH_LONG).getBaseToast().show();
                                            // installed carries the result of every check forward,
                                            // so the final block starts a payment only if all of
                                            // them passed.
                                            installed = mInstalled;
                                        }
                                    }
                                } else {
                                    final Context context3 = presenter.metaApp;
                                    Intrinsics.checkNotNullParameter(context3, "context");
                                    PackageInfo mPackageInfo = null;
                                    try {
                                        mPackageInfo = context3.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        // not installed
                                    }
                                    boolean mInstalled = true;
                                    if (mPackageInfo == null) {
                                        mInstalled = false;
                                    }
                                    if (!mInstalled) {
                                        ToastCompat.makeText(context3, context3.getResources().getText(R.string.pay_not_install_weixin), Toast.LENGTH_LONG).getBaseToast().show();
                                        installed = mInstalled;
                                    }
                                }
                            } else {
                                final Context context4 = presenter.metaApp;
                                Intrinsics.checkNotNullParameter(context4, "context");
                                // The same scheme-resolution test used when the list was built is
                                // run again at click time, instead of relying on the list's
                                // install flag.
                                final Uri uri = Uri.parse("alipays://platformapi/startApp");
                                final Intent intent = new Intent("android.intent.action.VIEW", uri);
                                if (intent.resolveActivity(context4.getPackageManager()) == null) {
                                    installed = false;
                                }

                                if (!installed) {
                                    ToastCompat.makeText(context4, context4.getResources().getText(R.string.pay_not_install_alipay), Toast.LENGTH_LONG).getBaseToast().show();
                                }
                            }
                            if (installed) {
                                // another payment is still running
                                if (PayController2.isPayInProgress()) {
                                    // The hint toast is skipped when the string resource is empty;
                                    // either way this click is blocked.
                                    final Application metaApp = presenter.metaApp;
                                    final String hint = metaApp.getString(R.string.paying_tips);
                                    Intrinsics.checkNotNullParameter(metaApp, "context");
                                    if (hint != null && hint.length() != 0) {
                                        ToastCompat.makeText(metaApp, hint, Toast.LENGTH_LONG).getBaseToast().show();
                                    }
                                    installed = false;
                                }
                            }
                        }

                        // onPayPrepare opens the loading popup before startPay, so the
                        // loadingDialog field is already set when the success or failure handler
                        // runs to dismiss it.
                        if (installed) {
                            final PayParams par = presenter.payParams;
                            if (par != null) {
                                final PayChannelListener payChannelListener3 = presenter.viewCall;
                                if (payChannelListener3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewCall");
                                    throw null;
                                }
                                payChannelListener3.onPayPrepare();
                                // The forwarder holds the controller rather than this view, so
                                // results go to whatever viewCall is set when they arrive.
                                PayController2.startPay(par, new PayCallbackForwarder(presenter));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Shows the product name and splits the formatted price at the dot into integer and fraction
     * parts; a formatted "12.50" gives "12" and "50". The formatted text must contain a dot,
     * because part 1 is read unconditionally. Null params show a price of 0.
     */
    public void showProductInfo(final PayParams payParams) {
        final TextView productNameView = this.productNameView;
        if (productNameView != null) {
            productNameView.setText(payParams == null ? null : payParams.getPName());
        }
        final TextView productPriceView = this.productPriceView;
        final String formatYuan = MoneyFormatter.formatYuan(payParams == null ? 0 : payParams.getPPrice());
        final List splitPrices = StringsKt.split(formatYuan, new String[]{"."}, false, 0);
        if (splitPrices == null) {
            return;
        }
        if (productPriceView != null) {
            // Builds "¥", the integer part, "." and the fraction, setting sizes of 12dp, 25dp,
            // 25dp and 12dp after the respective appends.
            SpannableBuilder spannableBuilder = new SpannableBuilder();
            spannableBuilder.appendText("¥");
            final Application application = metaApp;
            spannableBuilder.setTextSize(ViewExtKt.dipToPx(application, (float) 12));
            spannableBuilder.appendText((CharSequence) splitPrices.get(0));
            spannableBuilder.setTextSize(ViewExtKt.dipToPx(application, (float) 25));
            spannableBuilder.appendText(".");
            spannableBuilder.setTextSize(ViewExtKt.dipToPx(application, (float) 25));
            spannableBuilder.appendText((CharSequence) splitPrices.get(1));
            spannableBuilder.setTextSize(ViewExtKt.dipToPx(application, (float) 12));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text added later.
            final StyleSpan span = new StyleSpan(Typeface.BOLD);
            // The bold span's range comes from the builder's start and length fields as they stand
            // after the last append.
            final SpannableStringBuilder builder = spannableBuilder.builder;
            final int start = spannableBuilder.start;
            builder.setSpan(span, start, spannableBuilder.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            productPriceView.setText(spannableBuilder.builder);
        }
    }

    /**
     * Restyles the pay control for the current payChannel in three passes: label, background and
     * left icon. An unknown channel, including 0, clears the label, uses the default selector and
     * removes the icon. Channel 16 gets a label and the default background but no icon.
     */
    public final void updatePayButton(final PayParams payParams) {
        final int payChannel = this.payChannel;
        if (payButton != null) {
            final int channel = payChannel;
            final TextView payButton = this.payButton;
            // Every label shares this price text; pay_channel_sel takes the channel's pay name and
            // the price as its format arguments.
            String price = MoneyFormatter.formatYuan(payParams == null ? 0 : payParams.getPPrice());
            String buttonText = null;
            switch (channel) {
                case 1: {// ali
                    buttonText = metaApp.getString(R.string.pay_channel_sel, metaApp.getString(R.string.pay_pay_ali), price);
                    break;
                }
                case 2: {// weixin
                    buttonText = metaApp.getString(R.string.pay_channel_sel, metaApp.getString(R.string.pay_pay_wx), price);
                    break;
                }
                case 4: {// qq
                    buttonText = metaApp.getString(R.string.pay_channel_sel, metaApp.getString(R.string.pay_pay_qq), price);
                    break;
                }
                case 16: {
                    buttonText = metaApp.getString(R.string.pay_channel_sel, metaApp.getString(R.string.pay_channel_similute), price);
                    break;
                }
                default:
                    buttonText = null;
            }
            // A null text leaves the label empty for codes that have no case.
            payButton.setText(buttonText);

        }
        // The background follows the same channel switch; channel 16 and unknown codes share
        // bg_pay_selector.
        switch (payChannel) {
            case 1: {// ali
                if (payLayout != null) {
                    payLayout.setBackgroundResource(R.drawable.bg_pay_ali_selector);
                }
                break;
            }
            case 2: {// weixin
                if (payLayout != null) {
                    payLayout.setBackgroundResource(R.drawable.bg_pay_wx_selector);
                }
                break;
            }
            case 4: {// qq
                if (payLayout != null) {
                    payLayout.setBackgroundResource(R.drawable.bg_pay_qq_selector);
                }
                break;
            }
            case 16: {
                if (payLayout != null) {
                    payLayout.setBackgroundResource(R.drawable.bg_pay_selector);
                }
                break;
            }
            default: {
                if (payLayout != null) {
                    payLayout.setBackgroundResource(R.drawable.bg_pay_selector);
                }
            }
        }

        final TextView payButton = this.payButton;
        if (payButton != null) {
            final int channel = payChannel;

            // Only channels 1, 2 and 4 have an icon. A null icon clears any icon left over from an
            // earlier selection.
            Integer drawable = null;
            Drawable icon = null;
            switch (channel) {
                case 1: {// ali
                    drawable = R.drawable.icon_pay_ali;
                    break;
                }
                case 2: {// weixin
                    drawable = R.drawable.icon_pay_wx;
                    break;
                }
                case 4: {// qq
                    drawable = R.drawable.icon_pay_qq;
                    break;
                }
            }

            if (drawable != null) {
                icon = ContextCompat.getDrawable(metaApp, drawable);
            }

            payButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * Forwards the result first, then closes the loading popup and this view. It then clears
     * payCallback so a later cancel or result is not passed to it.
     */
    @Override
    public void onPaySuccess(final PayParams payParams) {
        if (payCallback != null) payCallback.onPaySuccess(payParams);
        if (loadingDialog != null) loadingDialog.dismissView();
        dismissView();
        this.payCallback = null;
    }

    @Override
    public void onPayUpdate(final PayParams payParams) {
        if (payCallback != null) payCallback.onPayUpdate(payParams);
    }

    @Override
    public void onPayPrepare() {
        // A new loading popup is made for each attempt; the field keeps only the latest one for
        // the result handlers to dismiss.
        loadingDialog = new PayLoadView(metaApp);
        new PageLauncher(getActivity()).show(loadingDialog, metaApp);
    }

    @Override
    public void onPayFailure(final PayParams payParams, final String errorMsg, final Integer errorCode) {
        if (payCallback != null) payCallback.onPayFailure(payParams, errorCode, errorMsg);
        if (loadingDialog != null) loadingDialog.dismissView();
        dismissView();
        this.payCallback = null;
    }

    @Override
    public void showChannels(final ArrayList<PayChannelInfo> payWayList, final PayParams payParams) {
        Intrinsics.checkNotNullParameter(payWayList, "payWayList");
        payWayAdapter = new PayWayAdapter(metaApp, new PayWayAdapter.OnPayWaySelectedListener() {

            @Override
            public void onPayWaySelected(final int pos, final PayChannelInfo payChannelInfo) {
                Intrinsics.checkNotNullParameter(payChannelInfo, "payChannelInfo");
                payChannel = payChannelInfo.getPayChannel();
                updatePayButton(payParams);
            }
        });
        // payWayList must hold at least one entry, because get(0) on an empty list throws.
        final boolean isInstall = payWayList.get(0).isInstall();
        if (isInstall) {
            payChannel = payWayList.get(0).getPayChannel();
        }
        updatePayButton(payParams);

        // Data is set before the adapter is attached; the grid stays empty if channelList was not
        // found.
        if (payWayAdapter != null) payWayAdapter.setDataList(payWayList);
        if (channelList != null) channelList.setAdapter(payWayAdapter);
    }

    @Override
    public int getChannelType() {
        return payChannel;
    }
}
