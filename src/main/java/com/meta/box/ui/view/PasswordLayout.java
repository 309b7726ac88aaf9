/*
 * Shows a password edit text and four indicator views whose backgrounds switch between a normal
 * and a filled drawable as characters are typed. Each constructor sets the defaults and the lazy
 * watcher delegate, then init inflates the binding, attaches the shared TextWatcherListener and
 * applies attribute overrides. The listener copies the text into password and calls
 * onInputChangedCallback, so clear only has to empty the edit text. Touches and showSoftKeyBoard
 * raise the keyboard, hideSoft lowers it, and detaching removes the listener.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meta.box.util.extension.ViewExtKt;
import kotlin.LazyKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.ViewYouthsPasswordLayoutBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordLayout extends ConstraintLayout {

    /**
     * Receives the full current text after each change; it may stay null, in which case nothing is
     * called.
     */
    Function1<? super String, Unit> onInputChangedCallback;

    /**
     * Mirror of the edit text written by TextWatcherListener; "" until the first change.
     */
    String password;

    /**
     * Drawable resource ids for empty and filled indicators; attributes read in init may replace
     * these defaults.
     */
    int indicatorNormalBg;

    int indicatorFillBg;
    ViewYouthsPasswordLayoutBinding binding;
    /**
     * Yields one TextWatcherListener for the life of this view, so the instance removed on detach
     * is the one added in init.
     */
    private final Lazy textWatcherDelegate;

    public PasswordLayout(Context context) {
        super(context);
        this.password = "";
        this.indicatorNormalBg = R.drawable.youths_password_black_normal;
        this.indicatorFillBg = R.drawable.youths_password_black_fill;
        // Must be assigned before init, which calls getTextWatcher.
        this.textWatcherDelegate = LazyKt.lazy(new TextWatcherFactory(this));
        Intrinsics.checkNotNullParameter(context, "context");
        init(null);
    }

    private final TextWatcherListener getTextWatcher() {
        return (TextWatcherListener) this.textWatcherDelegate.getValue();
    }

    public final void clear() {
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding = this.binding;
        if (viewYouthsPasswordLayoutBinding != null) {
            // This change runs through the watcher, which resets all indicators, sets password to
            // "" and calls the callback.
            viewYouthsPasswordLayoutBinding.etPassword.setText("");
        } else {
            // binding is null only before init assigns it; Intrinsics throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final String getPassword() {
        return this.password;
    }

    final TextWatcherListener getTextWatcherListener() {
        // Builds a new listener on every call; the view reaches it only once, through the lazy
        // factory.
        return new TextWatcherListener(this);
    }

    public final void hideSoft() {
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding = this.binding;
        if (viewYouthsPasswordLayoutBinding != null) {
            ViewExtKt.hideKeyboard(viewYouthsPasswordLayoutBinding.etPassword);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    private final void init(AttributeSet attributeSet) {
        setClickable(true);
        // Inflates the layout with this view as its parent.
        ViewYouthsPasswordLayoutBinding inflated = ViewYouthsPasswordLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        this.binding = inflated;
        // No text change has fired yet, so the indicators are given their starting backgrounds
        // explicitly below.
        inflated.etPassword.addTextChangedListener(getTextWatcher());
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, com.meta.box.R.styleable.PasswordLayout);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(attrs, R.styleable.PasswordLayout)");
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Index 0 overrides the filled drawable and index 1 the normal one; any other
                // index is ignored.
                if (index == 0) {
                    this.indicatorFillBg = obtainStyledAttributes.getResourceId(index, R.drawable.youths_password_black_fill);
                } else if (index == 1) {
                    this.indicatorNormalBg = obtainStyledAttributes.getResourceId(index, R.drawable.youths_password_black_normal);
                }
            }
            obtainStyledAttributes.recycle();
        }
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding = this.binding;
        if (viewYouthsPasswordLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // All four indicators start empty, with the default or overridden normal drawable.
        viewYouthsPasswordLayoutBinding.passwordOne.setBackgroundResource(this.indicatorNormalBg);
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding2 = this.binding;
        if (viewYouthsPasswordLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewYouthsPasswordLayoutBinding2.passwordTwo.setBackgroundResource(this.indicatorNormalBg);
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding3 = this.binding;
        if (viewYouthsPasswordLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewYouthsPasswordLayoutBinding3.passwordThree.setBackgroundResource(this.indicatorNormalBg);
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding4 = this.binding;
        if (viewYouthsPasswordLayoutBinding4 != null) {
            viewYouthsPasswordLayoutBinding4.passwordFour.setBackgroundResource(this.indicatorNormalBg);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding = this.binding;
        if (viewYouthsPasswordLayoutBinding != null) {
            // Same lazily created instance as in init, so the removal matches the earlier add.
            viewYouthsPasswordLayoutBinding.etPassword.removeTextChangedListener(getTextWatcher());
            super.onDetachedFromWindow();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding = this.binding;
        if (viewYouthsPasswordLayoutBinding != null) {
            // Runs for every touch event of a gesture; setClickable(true) in init makes this view
            // accept the down event and so receive the rest.
            ViewExtKt.showKeyboard(viewYouthsPasswordLayoutBinding.etPassword);
            return super.onTouchEvent(motionEvent);
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setInputChangedCallback(Function1<? super String, Unit> function1) {
        this.onInputChangedCallback = function1;
    }

    public final void showSoftKeyBoard() {
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding = this.binding;
        if (viewYouthsPasswordLayoutBinding != null) {
            // Focusability is forced on first because requestFocus fails on a view that is not
            // focusable.
            viewYouthsPasswordLayoutBinding.etPassword.setFocusable(true);
            ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding2 = this.binding;
            if (viewYouthsPasswordLayoutBinding2 != null) {
                viewYouthsPasswordLayoutBinding2.etPassword.setFocusableInTouchMode(true);
                ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding3 = this.binding;
                if (viewYouthsPasswordLayoutBinding3 != null) {
                    viewYouthsPasswordLayoutBinding3.etPassword.requestFocus();
                    // new Handler() binds to the calling thread's Looper, so this must be called
                    // from a thread that has one, such as the main thread; the keyboard request
                    // runs 600 ms later and reads binding at that time.
                    new Handler().postDelayed(() -> {
                        ViewYouthsPasswordLayoutBinding delayedBinding = this.binding;
                        if (delayedBinding != null) {
                            ViewExtKt.showKeyboard(delayedBinding.etPassword);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }, 600);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public PasswordLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.password = "";
        this.indicatorNormalBg = R.drawable.youths_password_black_normal;
        this.indicatorFillBg = R.drawable.youths_password_black_fill;
        this.textWatcherDelegate = LazyKt.lazy(new TextWatcherFactory(this));
        Intrinsics.checkNotNullParameter(context, "context");
        init(attributeSet);
    }

    public PasswordLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.password = "";
        this.indicatorNormalBg = R.drawable.youths_password_black_normal;
        this.indicatorFillBg = R.drawable.youths_password_black_fill;
        this.textWatcherDelegate = LazyKt.lazy(new TextWatcherFactory(this));
        Intrinsics.checkNotNullParameter(context, "context");
        init(attributeSet);
    }
}
