/*
 * Watches PasswordLayout's edit text. On each change it fills indicators up to the text length,
 * stores the text as the layout's password and passes it to the layout's input callback; the other
 * two watcher methods do nothing.
 */
package com.meta.box.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.meta.box.databinding.ViewYouthsPasswordLayoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextWatcherListener implements TextWatcher {

    public final PasswordLayout owner;

    public TextWatcherListener(PasswordLayout passwordLayout) {
        this.owner = passwordLayout;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ViewYouthsPasswordLayoutBinding viewYouthsPasswordLayoutBinding = this.owner.binding;
        if (viewYouthsPasswordLayoutBinding != null) {
            PasswordLayout passwordLayout = this.owner;
            // Indicator n (counting from 0) is filled when length > n, so "12" fills the first two
            // and five or more characters still fill only four.
            int length = charSequence == null ? 0 : charSequence.length();
            viewYouthsPasswordLayoutBinding.passwordOne.setBackgroundResource(length > 0 ? passwordLayout.indicatorFillBg : passwordLayout.indicatorNormalBg);
            viewYouthsPasswordLayoutBinding.passwordTwo.setBackgroundResource(length > 1 ? passwordLayout.indicatorFillBg : passwordLayout.indicatorNormalBg);
            viewYouthsPasswordLayoutBinding.passwordThree.setBackgroundResource(length > 2 ? passwordLayout.indicatorFillBg : passwordLayout.indicatorNormalBg);
            viewYouthsPasswordLayoutBinding.passwordFour.setBackgroundResource(length > 3 ? passwordLayout.indicatorFillBg : passwordLayout.indicatorNormalBg);
            // Null text is stored as "".
            String password = "";
            if (charSequence != null) {
                String text = charSequence.toString();
                if (text != null) {
                    password = text;
                }
            }
            // Stored before the callback runs, so getPassword inside the callback already returns
            // the new text.
            passwordLayout.password = password;
            Function1<? super String, Unit> function1 = passwordLayout.onInputChangedCallback;
            if (function1 != null) {
                function1.invoke(passwordLayout.password);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
