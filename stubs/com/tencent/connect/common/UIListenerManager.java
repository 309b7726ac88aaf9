/* Stand-in for the QQ open SDK's store of listeners waiting for a QQ activity result: sign-in never leaves the app, so none waits. */
package com.tencent.connect.common;

import com.tencent.tauth.IUiListener;

public class UIListenerManager {
    private static final UIListenerManager INSTANCE = new UIListenerManager();

    public static UIListenerManager getInstance() {
        return INSTANCE;
    }

    public IUiListener getListenerWithAction(String action) {
        return null;
    }
}
