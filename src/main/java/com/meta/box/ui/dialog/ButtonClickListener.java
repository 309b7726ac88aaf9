package com.meta.box.ui.dialog;

import android.view.View;

import y.o;
import y.v.c.l;
import y.v.d.j;
import y.v.d.k;

/**
 * Click handler for the dialog buttons. Index 0 maps to LEFT and 1 to RIGHT.
 */
public final class ButtonClickListener extends k implements l {
    public final int index;
    public final Object fragment;

    public ButtonClickListener(int index, Object fragment) {
        super(1);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view) {
        switch(this.index) {
            // result is set before dismissing so that onDismiss reports this button.
            // dismissAllowingStateLoss does not throw after state is saved.
            case 0:
                j.e((View) view, "it");
                ((SimpleDialogFragment)this.fragment).result = 0;
                ((SimpleDialogFragment)this.fragment).dismissAllowingStateLoss();
                return o.a;
            case 1:
                j.e((View) view, "it");
                ((SimpleDialogFragment)this.fragment).result = 1;
                ((SimpleDialogFragment)this.fragment).dismissAllowingStateLoss();
                return o.a;
            // Any other index throws NullPointerException.
            default:
                throw null;
        }
    }
}
