/*
 * Full-window real-name exit prompt built from a RealNameDisplayBean. It shows the bean's message
 * under an animated icon, a detail line with a clickable part, and two buttons. bindView installs
 * an ExitActionImpl that supplies the button labels and the left button's behaviour, both chosen
 * from the bean's source and ParentalGuard.canConfigure. The taps themselves go to
 * ActionClickHandler instances with codes 0 to 2. show adds the view through the base class and
 * then sends a show event, and reportClick sends one click event per call.
 */
package app.realname.dialog;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.box.util.extension.ViewExtKt;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvovan.ant.R;
import com.meta.box.data.model.realname.RealNameDisplayBean;
import com.meta.box.databinding.DialogRealNameExitBinding;

import java.util.Objects;

import unnamed.ActionClickHandler;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RealNameExitDialog extends BaseWindowDialog {
    /**
     * Resolved through ExitServiceLookup on first read. It is still null inside createView,
     * because field initializers run only after the base constructor returns.
     */
    public final Lazy exitService = kotlin.LazyKt.lazy(ExitServiceLookup.INSTANCE);
    public final RealNameDisplayBean bean;
    /**
     * Replaced with a new ExitActionImpl each time bindView runs.
     */
    public ExitDialogAction action;
    /**
     * Must have no initializer. createView assigns it during the base constructor, before this
     * class's initializers run, and an initializer would reset it to null afterwards.
     */
    public DialogRealNameExitBinding binding;

    /**
     * bean is stored only after the base constructor has already inflated the view. createView
     * therefore cannot use it, but bindView, called from show, can.
     */
    public RealNameExitDialog(RealNameDisplayBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        this.bean = bean;

    }

    /**
     * Sends one click event with four parameters. type is the bean's source plus 9, so source 1
     * gives type 10. btnpos and message are passed through unchanged. pkgname comes from the
     * resumed activity, so this throws if no activity is recorded.
     */
    public static final void reportClick(RealNameExitDialog exitDialog, int btnPos, String message) {
        Objects.requireNonNull(exitDialog);
        EventNames names = EventNames.instance;
        EventDescriptor event = EventNames.eventRealNameCloseDialogBtnClick;
        Pair[] pairArr = new Pair[4];
        Integer typeValue = exitDialog.bean.getSource() + 9;
        Pair type = new Pair("type", typeValue);
        pairArr[0] = type;
        Integer btnPosValue = btnPos;
        Pair pos = new Pair("btnpos", btnPosValue);
        pairArr[1] = pos;
        Pair messageValue = new Pair("message", message);
        pairArr[2] = messageValue;
        String pkgName = exitDialog.getPackageName();
        Pair packageName2 = new Pair("pkgname", pkgName);
        pairArr[3] = packageName2;
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(pairArr, "pairs");
        EventWrapper wrapper = AnalyticsTracker.newEvent(event);
        // The bound of 4 matches the four pairs filled above; adding a parameter means growing
        // both the array and this bound.
        for (int i = 0; i < 4; i++) {
            Pair pair = pairArr[i];
            wrapper.putParam((String) pair.getFirst(), pair.getSecond());

        }
        wrapper.send();
    }


    public @Override
    void show() {
        // The show event is sent after super.show returns. It is sent even when the view was
        // already attached and nothing new was added.
        super.show();
        EventNames names = EventNames.instance;
        EventDescriptor event = EventNames.eventRealNameCloseDialogShow;
        Intrinsics.checkNotNullParameter(event, "event");
        AnalyticsTracker.newEvent(event).send();
    }
    public @Override
    View createView(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater argument is not used. A new inflater is taken from getContext, the same
        // application the base constructor inflated with.
        DialogRealNameExitBinding inflate = DialogRealNameExitBinding.inflate(LayoutInflater.from(getContext()));

        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(getContext()))");
        this.binding = inflate;
        if (inflate != null) {
            ConstraintLayout root = inflate.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
    /**
     * 退出的按钮的展示
     *
     */
    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        // A fresh ExitActionImpl is created on every show, before the labels below read from it.
        action = new ExitActionImpl();
        DialogRealNameExitBinding binding = this.binding;
        if (binding != null) {
            AppCompatTextView appCompatTextView = binding.tvRealNameTitle;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvRealNameTitle");
            // In this dialog the title stays hidden and only the state image is made visible.
            ViewExtKt.visible(appCompatTextView, false, false);
            ImageView imageView = binding.ivRealNameState;
            Intrinsics.checkNotNullExpressionValue(imageView, "");
            ViewExtKt.visible(imageView, true, false);
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView.getContext());
            Objects.requireNonNull(requestManager);
            // asGif makes Glide load the drawable resource as an animated GIF into the state
            // image, tied to that image's context.
            requestManager.asGif().load(R.drawable.icon_real_name_time_limit).into(imageView);
            binding.tvRealNameContent.setText(bean.getMessage());
            // buildHighlightText receives the show-detail and dialog-notice strings, with
            // ActionClickHandler code 0 as its click callback.
            binding.tvRealNameDetail.setText(ParentalGuard.buildHighlightText(ParentalGuard.instance, getString2(R.string.real_name_show_detail), getString2(R.string.real_name_dialog_notice), null, 0, new ActionClickHandler(0, this), 12));
            // LinkMovementMethod lets the TextView pass taps on to clickable spans in its text;
            // without it the span callback above never fires.
            binding.tvRealNameDetail.setMovementMethod(LinkMovementMethod.getInstance());
            TextView textView = binding.tvRealNameLeft;
            ExitDialogAction action2 = action;
            if (action2 != null) {
                textView.setText(action2.getLeftLabel());
                Intrinsics.checkNotNullExpressionValue(textView, "");
                // The left button gets ActionClickHandler code 1 and the right button gets code 2,
                // each registered with an interval of 500.
                ViewExtKt.setOnThrottledClickListener(textView, 500, new ActionClickHandler(1, this));
                TextView textView2 = binding.tvRealNameRight;
                ExitDialogAction action3 = action;
                if (action3 != null) {
                    textView2.setText(action3.getRightLabel());
                    Intrinsics.checkNotNullExpressionValue(textView2, "");
                    ViewExtKt.setOnThrottledClickListener(textView2, 500, new ActionClickHandler(2, this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("action");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("action");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Source of the buttons' labels and of the left-button and close actions; bindView installs
     * ExitActionImpl as the implementation.
     */
    public interface ExitDialogAction {
        void onLeftClick();

        void onCloseClick();

        String getLeftLabel();

        String getRightLabel();

    }

    /**
     * An inner class, so every method reads the enclosing dialog's bean at call time.
     */
    public final class ExitActionImpl implements ExitDialogAction {
        public ExitActionImpl() {
            Intrinsics.checkNotNullParameter(RealNameExitDialog.this, "this$0");
        }

        @Override
        public void onLeftClick() {
            // Source 1 with canConfigure true removes all dialogs. Source 1 with canConfigure
            // false removes all dialogs and then requests the real-name dialog. Any other source
            // removes all dialogs only.
            if (RealNameExitDialog.this.bean.getSource() == 1) {
                if (ParentalGuard.instance.canConfigure()) {
                    RealNameDialogManager.INSTANCE.removeAllDialogs();
                } else {
                    RealNameDialogManager controller = RealNameDialogManager.INSTANCE;
                    controller.removeAllDialogs();
                    controller.showRealNameDialog();
                }
            } else {
                RealNameDialogManager.INSTANCE.removeAllDialogs();
            }
        }

        @Override
        public void onCloseClick() {
            RealNameExitDialog.this.dismiss();
        }

        @Override
        public String getLeftLabel() {
            // Mirrors onLeftClick's branches. Source 1 with canConfigure gives the later label,
            // source 1 without it gives the quit label, and any other source gives the quit-pay
            // label. Keep the two methods in step when changing either one.
            return RealNameExitDialog.this.bean.getSource() == 1 ? ParentalGuard.instance.canConfigure() ? RealNameExitDialog.this.getString2(R.string.real_name_btn_later) : RealNameExitDialog.this.getString2(R.string.real_name_btn_quit) : RealNameExitDialog.this.getString2(R.string.real_name_btn_quit_pay);
        }

        @Override
        public String getRightLabel() {
            // The same continue-auth label for every source.
            return RealNameExitDialog.this.getString2(R.string.real_name_btn_continue_auth);
        }
    }

}
