/*
 * Generic two-button dialog configured through a nested Builder. The Builder's static setters take
 * a bit mask that says which arguments fall back to defaults. build() hands the Builder itself to
 * the dialog. bindView reads those options to set the visibility, text and color of the title, the
 * content and both buttons, then attaches throttled click handlers. The dialog keeps a reference
 * to the Builder, not a copy, so changes made to the Builder after build() are seen by a later
 * bindView.
 */
package app.realname.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogVirtualSimpleBinding;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.SheetButtonClick;

public final class VirtualSimpleDialog extends BaseWindowDialog {
    public DialogVirtualSimpleBinding binding;
    /**
     * The same Builder that built this dialog. It is read in bindView and passed to both button
     * click handlers.
     */
    public final Builder options;

    /**
     * Mutable options holder. Its fields start with every part visible, the right button
     * highlighted, and colors at 0, which bindView treats as no explicit color.
     */
    public static final class Builder {
        public String content;
        public boolean contentVisible = true;
        public Function0<Unit> leftCallback;
        public int leftColor;
        public boolean leftHighlight;
        public String leftText;
        public boolean leftVisible = true;
        public int rightColor;
        public Function0<Unit> rightCallback;
        public boolean rightHighlight = true;
        public String rightText;
        public boolean rightVisible = true;
        public String title;
        public boolean titleVisible = true;

        // Bits of mask mark arguments that take their default value.
        public static Builder setContent(Builder builder, String text, boolean visible, int mask) {
            // Bit 1 sets the text to null and bit 2 forces visible to true. For example, mask 3
            // ignores both arguments and leaves the content null but visible, which bindView shows
            // as empty text.
            boolean contentVisible = (mask & 2) != 0 ? true : visible;
            builder.content = (mask & 1) != 0 ? null : text;
            builder.contentVisible = contentVisible;
            return builder;
        }

        public static Builder setLeftButton(Builder builder, String text, boolean visible, boolean highlight, int color, int mask) {
            boolean leftVisible = (mask & 2) != 0 ? true : visible;
            // The left button's default highlight is false and the right button's is true, so by
            // default only the right label gets the accent color. Bit 8 sets the color to -1,
            // which bindView treats like 0, meaning no explicit color.
            boolean leftHighlight = (mask & 4) != 0 ? false : highlight;
            int leftColor = (mask & 8) != 0 ? -1 : color;
            builder.leftText = (mask & 1) != 0 ? null : text;
            builder.leftVisible = leftVisible;
            builder.leftHighlight = leftHighlight;
            builder.leftColor = leftColor;
            return builder;
        }

        public static Builder setRightButton(Builder builder, String text, boolean visible, boolean highlight, int color, int mask) {
            boolean rightVisible = (mask & 2) != 0 ? true : visible;
            boolean rightHighlight = (mask & 4) != 0 ? true : highlight;
            int rightColor = (mask & 8) != 0 ? -1 : color;
            builder.rightText = (mask & 1) != 0 ? null : text;
            builder.rightVisible = rightVisible;
            builder.rightHighlight = rightHighlight;
            builder.rightColor = rightColor;
            return builder;
        }

        public static Builder setTitle(Builder builder, String text, boolean visible, int mask) {
            boolean titleVisible = (mask & 2) != 0 ? true : visible;
            builder.title = (mask & 1) != 0 ? null : text;
            builder.titleVisible = titleVisible;
            return builder;
        }

        public final VirtualSimpleDialog build() {
            // The marker argument is passed as null.
            return new VirtualSimpleDialog(this, null);
        }

        public final Builder setCallback(Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Only the right-button callback is set here.
            this.rightCallback = callback;
            return this;
        }
    }

    public VirtualSimpleDialog(Builder builder, DefaultConstructorMarker marker) {
        this.options = builder;
    }

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView textView = this.binding.title;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
        // A hidden part takes no layout space.
        textView.setVisibility(this.options.titleVisible ? View.VISIBLE : View.GONE);
        TextView textView2 = this.binding.title;
        String title = this.options.title;
        if (title == null) {
            title = "";
        }
        textView2.setText(title);
        TextView textView3 = this.binding.content;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.content");
        textView3.setVisibility(this.options.contentVisible ? View.VISIBLE : View.GONE);
        TextView textView4 = this.binding.content;
        String content = this.options.content;
        if (content == null) {
            content = "";
        }
        textView4.setText(content);
        TextView textView5 = this.binding.btnLeft;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.btnLeft");
        textView5.setVisibility(this.options.leftVisible ? View.VISIBLE : View.GONE);
        TextView textView6 = this.binding.btnLeft;
        String leftText = this.options.leftText;
        if (leftText == null) {
            // A null label falls back to a built-in default label. The right button does the same
            // below with its own default.
            leftText = "取消";
        }
        textView6.setText(leftText);
        // A color above 0 is used as a color resource id and takes precedence over highlight.
        // Otherwise highlight picks R.color.color_F8781B and no highlight picks
        // R.color.color_080D2D. For example, leftColor -1 with leftHighlight true gives
        // color_F8781B.
        this.binding.btnLeft.setTextColor(ContextCompat.getColor(getContext(), this.options.leftColor > 0 ? this.options.leftColor : this.options.leftHighlight ? R.color.color_F8781B : R.color.color_080D2D));
        TextView textView7 = this.binding.btnRight;
        Intrinsics.checkNotNullExpressionValue(textView7, "binding.btnRight");
        textView7.setVisibility(this.options.rightVisible ? View.VISIBLE : View.GONE);
        TextView textView8 = this.binding.btnRight;
        String rightText = this.options.rightText;
        if (rightText == null) {
            rightText = "确定";
        }
        textView8.setText(rightText);
        this.binding.btnRight.setTextColor(ContextCompat.getColor(getContext(), this.options.rightColor > 0 ? this.options.rightColor : this.options.rightHighlight ? R.color.color_F8781B : R.color.color_080D2D));
        TextView textView9 = this.binding.btnLeft;
        Intrinsics.checkNotNullExpressionValue(textView9, "binding.btnLeft");
        // Each button gets a click handler built with index 0 for the left button or 1 for the
        // right, plus the options and this dialog. Clicks are throttled with an interval of 500.
        ViewExtKt.setOnThrottledClickListener(textView9, 500, new SheetButtonClick(0, this.options, this));
        TextView textView10 = this.binding.btnRight;
        Intrinsics.checkNotNullExpressionValue(textView10, "binding.btnRight");
        ViewExtKt.setOnThrottledClickListener(textView10, 500, new SheetButtonClick(1, this.options, this));
        ImageView imageView = this.binding.ivState;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivState");
        ViewExtKt.visible(imageView, false, false);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated from a LayoutInflater made from the dialog's own context. The
        // inflater argument is only null-checked.
        DialogVirtualSimpleBinding inflate = DialogVirtualSimpleBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(getContext()))");
        this.binding = inflate;
        FrameLayout frameLayout = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
        return frameLayout;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This throws NullPointerException if options is null, and the check runs only after the
        // base dismiss has already completed.
        Objects.requireNonNull(this.options);
    }
}
