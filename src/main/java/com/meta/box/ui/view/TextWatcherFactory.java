/*
 * Lazy initializer for PasswordLayout: when Lazy invokes it, it returns a new TextWatcherListener
 * bound to that layout.
 */
package com.meta.box.ui.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextWatcherFactory extends Lambda implements Function0 {
    public final PasswordLayout INSTANCE;

    public TextWatcherFactory(PasswordLayout passwordLayout) {
        super(0);
        this.INSTANCE = passwordLayout;
    }

    @Override
    public Object invoke() {
        return this.INSTANCE.getTextWatcherListener();
    }
}
