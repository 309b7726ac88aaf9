/*
 * Holds a static list of InputHandler objects and a singleton created lazily through the nested
 * Holder class.
 */
package app.chat.ui.extension;

import java.util.ArrayList;
import java.util.List;

public class ExtensionManager {
    public static List<InputHandler> listeners = new ArrayList();

    private ExtensionManager() {
    }

    public static class Holder {
        public static ExtensionManager INSTANCE = new ExtensionManager();
    }
}
