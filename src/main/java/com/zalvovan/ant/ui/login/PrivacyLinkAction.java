/*
 * Turns a tap on an agreement link into a call on the LoginByWeChatFragment held in target,
 * choosing the method by mode.
 */
package com.zalvovan.ant.ui.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

// Click action of the agreement links: mode 0 opens the user protocol, mode 1 the privacy protocol.
public final class PrivacyLinkAction extends Lambda implements Function0 {
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke() {
        // Both cases cast target to LoginByWeChatFragment, so anything else passed to the
        // constructor fails with ClassCastException on invoke.
        switch (this.mode) {
            case 0:
                LoginByWeChatFragment loginByWeChatFragment = (LoginByWeChatFragment) this.target;
                KProperty[] properties = LoginByWeChatFragment.delegatedProperties;
                loginByWeChatFragment.openUserProtocol();
                return Unit.INSTANCE;
            case 1:
                LoginByWeChatFragment loginByWeChatFragment2 = (LoginByWeChatFragment) this.target;
                KProperty[] properties2 = LoginByWeChatFragment.delegatedProperties;
                loginByWeChatFragment2.openPrivacyProtocol();
                return Unit.INSTANCE;
            // Any mode other than 0 or 1 throws, because throw null raises NullPointerException.
            default:
                throw null;
        }
    }

    public PrivacyLinkAction(int index, Object obj) {
        super(0);
        this.mode = index;
        this.target = obj;
    }
}
