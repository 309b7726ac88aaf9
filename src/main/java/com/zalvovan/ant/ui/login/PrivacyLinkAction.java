package com.zalvovan.ant.ui.login;

import s1.n;
import s1.u.c.a;
import s1.u.d.k;
import s1.x.i;

// Click action of the agreement links: mode 0 opens the user protocol, mode 1 the privacy protocol.
public final class PrivacyLinkAction extends k implements a {
    public final int mode;
    public final Object target;

    /**
     * The target must be a LoginByWeChatFragment. Modes 0 and 1 open the two protocol pages, and
     * any other mode throws NullPointerException.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LoginByWeChatFragment loginByWeChatFragment = (LoginByWeChatFragment) this.target;
                i[] properties = LoginByWeChatFragment.delegatedProperties;
                loginByWeChatFragment.openUserProtocol();
                return n.a;
            case 1:
                LoginByWeChatFragment loginByWeChatFragment2 = (LoginByWeChatFragment) this.target;
                i[] properties2 = LoginByWeChatFragment.delegatedProperties;
                loginByWeChatFragment2.openPrivacyProtocol();
                return n.a;
            default:
                throw null;
        }
    }

    /**
     * index picks which link this action serves and never changes afterwards.
     */
    public PrivacyLinkAction(int index, Object obj) {
        super(0);
        this.mode = index;
        this.target = obj;
    }
}
