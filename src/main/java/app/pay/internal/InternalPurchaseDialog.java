/*
 * Shows a popup for buying an item with an in-app balance and drives the purchase. showView makes
 * a fresh PurchaseState, registers this dialog as its listener and binds the pay params taken from
 * page data. The pay button either opens a recharge page when the balance is short, or starts a
 * payment through PayController2 with a PurchaseResultReporter that relays results back here
 * through the state's listener. Results go to resultCallback, a result dialog and a state reset,
 * and each button click sends an analytics event. bindPayParams needs the views found by bindView
 * first, or it throws.
 */
package app.pay.internal;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics2.EventNames;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.evlarex.popup.BasePopupView;
import app.evlarex.popup.PageLauncher;
import app.pandora.AnalyticsTracker;
import app.pay.PayController2;
import app.pay.PayResultCallback;
import app.purchase.result.PurchaseResultDialog;
import app.fennovio.loading.PayLoadView;
import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;
import com.meta.box.data.model.pay.InternalPurchasePayParams;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PaymentDiscountResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class InternalPurchaseDialog extends BasePopupView implements PurchaseListener {
    /**
     * Used to build the state, the loading and result dialogs, and to read string resources.
     */
    public final Application application;
    /**
     * Created anew for each attempt in onPayPrepare and dismissed when the payment succeeds or
     * fails.
     */
    public PayLoadView loadingDialog;
    /**
     * Replaced on every showView; resetState detaches its listener but keeps the object, so
     * handlers can still read it afterwards.
     */
    public PurchaseState purchaseState;
    public TextView discountView;
    public TextView originPriceView;
    public TextView payButton;
    public TextView productNameView;
    public TextView productPriceView;
    /**
     * Outer receiver of results; forwarded to only while non-null, and resetState nulls it.
     */
    public PayResultCallback resultCallback;

    public InternalPurchaseDialog(Application application) {
        Intrinsics.checkNotNullParameter(application, "metaApp");
        this.application = application;
    }

    /**
     * Clearing the state's listener makes PurchaseResultReporter drop any later result, so a
     * closed dialog neither reacts nor logs again.
     */
    private final void resetState() {
        dismissView();
        PurchaseState purchaseState2 = this.purchaseState;
        if (purchaseState2 != null) {
            purchaseState2.listener = null;
        }
        this.resultCallback = null;
    }

    @Override
    public void showView() {
        // A new state per show keeps price and balance from an earlier purchase out of this one.
        this.purchaseState = new PurchaseState(this.application);
        PurchaseState purchaseState2 = this.purchaseState;
        if (purchaseState2 != null) {
            purchaseState2.listener = this;
        }
        // Without this page data the state's params stay unbound, and any later getParams call on
        // it throws.
        PayParams extra = getExtra("_GAME_PAGE_DATA_", PayParams.class);
        if (extra != null) {
            PurchaseState purchaseState3 = this.purchaseState;
            if (purchaseState3 != null) {
                // Must run before bindPayParams, which reads isBalanceInsufficient from the price
                // and balance that bindParams computes.
                purchaseState3.bindParams(extra);
            }
            bindPayParams(extra);
        }
    }

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ImageView imageView = (ImageView) view.findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(imageView, "tvCancel");
        // Closing counts as a failure with no code or message for the outer callback; repeat taps
        // within 500 ms are ignored.
        ViewExtKt.setOnThrottledClickListener(imageView, 500, it -> {
            PayResultCallback payResultCallback = this.resultCallback;
            if (payResultCallback != null) {
                PurchaseState purchaseState2 = this.purchaseState;
                payResultCallback.onPayFailure(purchaseState2 == null ? null : purchaseState2.getParams(), null, null);
            }
            resetState();
            // Built after resetState, which still works because the state object survives the
            // reset; with no state, price is an empty string and button_price is 0.
            Pair[] pairArr = new Pair[5];
            PurchaseState priceState = this.purchaseState;
            Object price = priceState == null ? "" : Integer.valueOf(priceState.getParams().getPPrice());
            pairArr[0] = new Pair("price", price);
            PurchaseState buttonPriceState = this.purchaseState;
            Long buttonPrice = buttonPriceState == null ? 0L : buttonPriceState.buttonPrice;
            pairArr[1] = new Pair("button_price", buttonPrice);
            PurchaseState statusState = this.purchaseState;
            // For example, buttonPrice 50 and balance 30 give "insufficient"; no state or equal
            // values give "enough".
            String status = (statusState == null || !statusState.isBalanceInsufficient()) ? "enough" : "insufficient";
            pairArr[2] = new Pair("status", status);
            pairArr[3] = new Pair("button_click", "close");
            String gamePkg = "";
            PurchaseState pkgState = this.purchaseState;
            if (pkgState != null) {
                String gamePackageName = pkgState.getParams().getGamePackageName();
                if (gamePackageName != null) {
                    gamePkg = gamePackageName;
                }
            }
            pairArr[4] = new Pair("game_pkg", gamePkg);
            Map t = MapsKt.mapOf(pairArr);
            EventDescriptor event = EventNames.eventGameItemsExchangeButtonClick;
            EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
            eventWrapper.putParams(t);
            eventWrapper.send();
            return Unit.INSTANCE;
        });
        // Each lookup fills a field that bindPayParams later writes into.
        View findViewById = view.findViewById(R.id.tv_product_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.tv_product_name)");
        this.productNameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_product_price);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<TextView>(R.id.tv_product_price)");
        this.productPriceView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_product_origin_price);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_product_origin_price)");
        this.originPriceView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_pay);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tv_pay)");
        this.payButton = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_discount);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tv_discount)");
        this.discountView = (TextView) findViewById5;
        TextView textView = this.payButton;
        if (textView != null) {
            ViewExtKt.setOnThrottledClickListener(textView, 500, it -> {
                PurchaseState state = this.purchaseState;
                if (state != null) {
                    String buttonClick;
                    // Short balance means no payment is started here; the user is sent to a
                    // recharge page instead.
                    if (state.isBalanceInsufficient()) {
                        // Not enough balance: send the user to get more coins
                        Activity activity = PayController2.getActivity();
                        if (activity != null) {
                            state.tracker.openRechargeWeb(activity, "?source=exchange", "type=2", activity.getPackageName());
                        }
                        buttonClick = "get_coin";
                    } else {
                        // The channel is written into the params before startPay so the chosen
                        // client sees it.
                        state.getParams().setPayChannel(8);
                        PurchaseListener purchaseListener = state.listener;
                        if (purchaseListener != null) {
                            // Through the listener, this shows the loading view before the payment
                            // begins.
                            purchaseListener.onPayPrepare();
                        }
                        // The reporter reaches this dialog only through state.listener, so a reset
                        // in between stops results from landing here.
                        PayController2.startPay(state.getParams(), new PurchaseResultReporter(state));
                        buttonClick = "exchange";
                    }
                    Pair[] pairArr = new Pair[5];
                    pairArr[0] = new Pair("price", state.getParams().getPPrice());
                    Long buttonPrice = state.buttonPrice;
                    pairArr[1] = new Pair("button_price", buttonPrice);
                    // Neither branch changes price or balance, so this status matches the branch
                    // just taken.
                    String status = state.isBalanceInsufficient() ? "insufficient" : "enough";
                    pairArr[2] = new Pair("status", status);
                    pairArr[3] = new Pair("button_click", buttonClick);
                    String gamePackageName = state.getParams().getGamePackageName();
                    String gamePkg = gamePackageName != null ? gamePackageName : "";
                    pairArr[4] = new Pair("game_pkg", gamePkg);
                    Map t = MapsKt.mapOf(pairArr);
                    EventDescriptor event = EventNames.eventGameItemsExchangeButtonClick;
                    EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
                    eventWrapper.putParams(t);
                    eventWrapper.send();
                }
                return Unit.INSTANCE;
            });
            TextView textView2 = this.originPriceView;
            if (textView2 != null) {
                // 17 = strike-through | anti-alias
                textView2.getPaint().setFlags(17);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvProductOriginPrice");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvPay");
            throw null;
        }
    }

    /**
     * Fills the name, button, discount and price views from the discount result; any missing text
     * becomes empty or hides its view.
     */
    public final void bindPayParams(PayParams payParams) {
        TextView textView = this.productNameView;
        if (textView != null) {
            InternalPurchasePayParams purchasePayParams = payParams.getPurchasePayParams();
            PaymentDiscountResult discountResult = purchasePayParams == null ? null : purchasePayParams.getDiscountResult();
            String productName = discountResult == null ? null : discountResult.getProductName();
            textView.setText(productName == null ? "" : productName);
            PurchaseState purchaseState3 = this.purchaseState;
            // A short balance replaces the offer's button text with the not-enough string.
            if (purchaseState3 != null && purchaseState3.isBalanceInsufficient()) {
                TextView textView2 = this.payButton;
                if (textView2 != null) {
                    textView2.setText(this.application.getString(R.string.internal_purchase_not_enough));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPay");
                    throw null;
                }
            } else {
                TextView textView3 = this.payButton;
                if (textView3 != null) {
                    String payButtonText = discountResult == null ? null : discountResult.getPayButtonText();
                    textView3.setText(payButtonText == null ? "" : payButtonText);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPay");
                    throw null;
                }
            }
            String discountText = discountResult == null ? null : discountResult.getDiscountText();
            // Null or blank discount text hides the discount badge instead of showing it empty.
            if (discountText == null || kotlin.text.StringsKt.isBlank(discountText)) {
                TextView textView4 = this.discountView;
                if (textView4 != null) {
                    ViewExtKt.gone(textView4);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDiscount");
                    throw null;
                }
            } else {
                TextView textView5 = this.discountView;
                if (textView5 != null) {
                    ViewExtKt.visible(textView5, true, false);
                    TextView textView6 = this.discountView;
                    if (textView6 != null) {
                        textView6.setText(discountText);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvDiscount");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDiscount");
                    throw null;
                }
            }
            String totalPriceText = discountResult == null ? null : discountResult.getTotalPriceText();
            String originalPriceText = discountResult == null ? null : discountResult.getOriginalPriceText();
            // With a total of "8" and an original of "10", the main price shows 8 and the
            // struck-through 10 appears; a blank total shows 10 as the main price and hides the
            // struck one.
            if (totalPriceText == null || kotlin.text.StringsKt.isBlank(totalPriceText)) {
                TextView textView7 = this.productPriceView;
                if (textView7 != null) {
                    textView7.setText(originalPriceText == null ? "" : originalPriceText);
                    TextView textView8 = this.originPriceView;
                    if (textView8 != null) {
                        ViewExtKt.gone(textView8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvProductOriginPrice");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProductPrice");
                    throw null;
                }
            } else {
                TextView textView9 = this.originPriceView;
                if (textView9 != null) {
                    textView9.setText(originalPriceText == null ? "" : originalPriceText);
                    TextView textView10 = this.productPriceView;
                    if (textView10 != null) {
                        textView10.setText(totalPriceText);
                        TextView textView11 = this.originPriceView;
                        if (textView11 != null) {
                            ViewExtKt.visible(textView11, true, false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvProductOriginPrice");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvProductPrice");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProductOriginPrice");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvProductName");
            throw null;
        }
    }

    @Override
    public void onPaySuccess(PayParams payParams) {
        // Read before resetState nulls it, or the outer caller would never hear of the success.
        PayResultCallback payResultCallback = this.resultCallback;
        if (payResultCallback != null) {
            payResultCallback.onPaySuccess(payParams);
        }
        // The result dialog shows the params' product name.
        reportResult(payParams == null ? null : payParams.getPName(), true);
        resetState();
        BasePopupView basePopupView = this.loadingDialog;
        if (basePopupView != null) {
            basePopupView.dismissView();
        }
    }

    @Override
    public void onPayUpdate(PayParams payParams) {
        PayResultCallback payResultCallback = this.resultCallback;
        if (payResultCallback != null) {
            payResultCallback.onPayUpdate(payParams);
        }
    }

    @Override
    public void onPayPrepare() {
        // The view kept here is the one later dismissed by onPaySuccess or onPayFailure.
        this.loadingDialog = new PayLoadView(this.application);
        PageLauncher with = new PageLauncher(getActivity());
        with.setPageData(3000L);
        with.show(this.loadingDialog, this.application);
    }

    @Override
    public void onPayFailure(PayParams payParams, String str, Integer num) {
        PayResultCallback payResultCallback = this.resultCallback;
        if (payResultCallback != null) {
            // Arguments are swapped here: listeners take message then code, the outer callback
            // takes code then message.
            payResultCallback.onPayFailure(payParams, num, str);
        }
        // A blank message is replaced by the product name, so a failure with message "" and name
        // "Gem" reports "Gem".
        if (str == null || kotlin.text.StringsKt.isBlank(str)) {
            str = payParams == null ? null : payParams.getPName();
        }
        reportResult(str, false);
        resetState();
        BasePopupView basePopupView = this.loadingDialog;
        if (basePopupView != null) {
            basePopupView.dismissView();
        }
    }

    /**
     * Opens a separate result popup, passing the outcome and the name through its page data.
     */
    public final void reportResult(String productName, boolean success) {
        PurchaseResultDialog purchaseResultDialog = new PurchaseResultDialog(this.application);
        HashMap pageData = new HashMap();
        pageData.put("result", Boolean.valueOf(success));
        pageData.put("productName", productName);
        PageLauncher with = new PageLauncher(getActivity());
        with.setPageData(pageData);
        with.show(purchaseResultDialog, this.application);
    }

    @Override
    public int getGravityMode() {
        return -1;
    }

    @Override
    public int getLandscapeLayout() {
        return R.layout.view_internal_purchase_land;
    }

    @Override
    public int getPortraitLayout() {
        return R.layout.view_internal_purchase;
    }
}
