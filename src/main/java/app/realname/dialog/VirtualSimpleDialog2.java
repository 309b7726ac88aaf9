/*
 * Configurable full-window dialog whose title, content, two buttons, button colours and state icon
 * all come from a DialogConfig. The config is stored only after the base constructor has inflated
 * the layout, so it is applied in bindView, which show calls each time. Null texts fall back: the
 * title and content to an empty string, the buttons to fixed confirm and cancel labels. Button
 * taps go to DialogButtonClick with codes 0 and 1 together with the config. The close image is
 * wired to CloseClickHandler.
 */
package app.realname.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogVirtualSimple2Binding;

import java.util.Objects;

import unnamed.DialogButtonClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 带标题、内容、上下两个按钮和状态图标的简单弹窗
 */
public final class VirtualSimpleDialog2 extends BaseWindowDialog {

    /**
     * Must not be null: bindView reads its fields directly and dismiss requires it.
     */
    public final DialogConfig config;
    public DialogVirtualSimple2Binding binding;

    /**
     * The marker argument is not used; only config is kept.
     */
    public VirtualSimpleDialog2(DialogConfig config, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.config = config;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DialogVirtualSimple2Binding inflate = DialogVirtualSimple2Binding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(getContext()))");
        this.binding = inflate;
        if (inflate != null) {
            FrameLayout root = inflate.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        DialogConfig dialogConfig = this.config;
        DialogVirtualSimple2Binding dialogVirtualSimple2Binding = this.binding;
        if (dialogVirtualSimple2Binding != null) {
            View titleView = dialogVirtualSimple2Binding.title;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");
            // A hidden title still gets its text set.
            titleView.setVisibility(dialogConfig.showTitle ? View.VISIBLE : View.GONE);
            TextView textView = dialogVirtualSimple2Binding.title;
            String title = dialogConfig.title;
            // A null title is shown as an empty string. Visibility depends only on showTitle, not
            // on whether a title was given.
            if (title == null) {
                title = "";
            }
            textView.setText(title);
            View contentView = dialogVirtualSimple2Binding.content;
            Intrinsics.checkNotNullExpressionValue(contentView, "binding.content");
            contentView.setVisibility(dialogConfig.showContent ? View.VISIBLE : View.GONE);
            TextView textView2 = dialogVirtualSimple2Binding.content;
            String content = dialogConfig.content;
            if (content == null) {
                content = "";
            }
            textView2.setText(content);
            View topButtonView = dialogVirtualSimple2Binding.btnTop;
            Intrinsics.checkNotNullExpressionValue(topButtonView, "binding.btnTop");
            topButtonView.setVisibility(dialogConfig.showTopButton ? View.VISIBLE : View.GONE);
            TextView textView3 = dialogVirtualSimple2Binding.btnTop;
            String topText = dialogConfig.topButtonText;
            // A null top label defaults to 确定 and a null bottom label to 取消, so a shown button
            // always has text.
            if (topText == null) {
                topText = "确定";
            }
            textView3.setText(topText);
            // topIsAccent defaults to false, so an unset topColor of 0 resolves to the dark
            // default. bottomIsAccent defaults to true, so an unset bottomColor gives the accent
            // colour.
            dialogVirtualSimple2Binding.btnTop.setTextColor(resolveColor(getContext(), dialogConfig.topColor, dialogConfig.topIsAccent));
            View bottomButtonView = dialogVirtualSimple2Binding.btnBottom;
            Intrinsics.checkNotNullExpressionValue(bottomButtonView, "binding.btnBottom");
            bottomButtonView.setVisibility(dialogConfig.showBottomButton ? View.VISIBLE : View.GONE);
            TextView textView4 = dialogVirtualSimple2Binding.btnBottom;
            String bottomText = dialogConfig.bottomButtonText;
            if (bottomText == null) {
                bottomText = "取消";
            }
            textView4.setText(bottomText);
            dialogVirtualSimple2Binding.btnBottom.setTextColor(resolveColor(getContext(), dialogConfig.bottomColor, dialogConfig.bottomIsAccent));
            TextView textView5 = dialogVirtualSimple2Binding.btnTop;
            Intrinsics.checkNotNullExpressionValue(textView5, "binding.btnTop");
            // Codes 0 and 1 tell DialogButtonClick which button fired; the config and this dialog
            // are passed with them.
            ViewExtKt.setOnThrottledClickListener(textView5, 500, new DialogButtonClick(0, dialogConfig, this));
            TextView textView6 = dialogVirtualSimple2Binding.btnBottom;
            Intrinsics.checkNotNullExpressionValue(textView6, "binding.btnBottom");
            ViewExtKt.setOnThrottledClickListener(textView6, 500, new DialogButtonClick(1, dialogConfig, this));
            int stateIconRes = dialogConfig.stateIconRes;
            // An icon is set only for a positive resource id. With 0 the image keeps whatever the
            // layout gave it but is hidden just below.
            if (stateIconRes > 0) {
                dialogVirtualSimple2Binding.ivState.setImageResource(stateIconRes);
            }
            ImageView imageView = dialogVirtualSimple2Binding.ivState;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivState");
            ViewExtKt.visible(imageView, dialogConfig.stateIconRes > 0, false);

            ImageView imageView2 = dialogVirtualSimple2Binding.ivClose;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivClose");
            // The close image is hidden here, yet it still gets a handler below that dismisses
            // this dialog.
            ViewExtKt.visible(imageView2, false, false);

            ImageView imageView3 = dialogVirtualSimple2Binding.ivClose;
            Intrinsics.checkNotNullExpressionValue(imageView3, "binding.ivClose");
            ViewExtKt.setOnThrottledClickListener(imageView3, 500, new CloseClickHandler(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void dismiss() {
        // The base removal runs first, and the config check follows it.
        super.dismiss();
        Objects.requireNonNull(this.config);
    }

    /**
     * colorRes is a color resource id, not a color value. 0 or less falls back to the accent or the dark
     * default resource. Returns the resolved color int.
     */
    public final int resolveColor(Context context, int colorRes, boolean isAccent) {
        // The incoming id is logged through Timber at error level before any fallback. Example:
        // colorRes 0 with isAccent true resolves R.color.color_F8781B, while a positive id goes to
        // ContextCompat.getColor unchanged.
        String message = Intrinsics.stringPlus("defaultColor=", Integer.valueOf(colorRes));
        Object[] objArr = new Object[0];
        timber.log.Timber.e(message, objArr);
        if (colorRes <= 0) {
            colorRes = isAccent ? R.color.color_F8781B : R.color.color_080D2D;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Mutable holder with public fields. The four show flags and bottomIsAccent start true, and
     * every other field starts as null, 0 or false.
     */
    public static final class DialogConfig {
        public String title;

        public String content;

        public String topButtonText;

        /** 未指定颜色时，为 true 使用强调色 */
        public boolean topIsAccent;

        /**
         * A colour resource id, not a colour value; 0 or less selects the fallback in
         * resolveColor.
         */
        public int topColor;

        public String bottomButtonText;

        public int bottomColor;

        /**
         * Drawable resource id; 0 or less leaves the state image hidden.
         */
        public int stateIconRes;

        /**
         * Not read by this class itself; it reaches DialogButtonClick inside the config.
         */
        public Function0<Unit> topAction;

        public Function0<Unit> bottomAction;

        public boolean showTitle = true;

        public boolean showContent = true;

        public boolean showTopButton = true;

        public boolean showBottomButton = true;

        public boolean bottomIsAccent = true;
    }
}
