/* Stand-in for EasyFloat's entry point: a builder that creates a floating window from its settings. */
package com.lzf.easyfloat;

import android.content.Context;

import com.lzf.easyfloat.core.FloatingWindowManager;
import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class EasyFloat {
    public static class Builder implements OnPermissionResult {
        public final Context context;
        public final FloatConfig config = new FloatConfig();

        public Builder(Context context) {
            this.context = context;
        }

        public void createFloat() {
            FloatingWindowManager.INSTANCE.create(context, config);
        }

        public void callbackCreateFailed(String reason) {
            if (config.getCallbacks() != null) {
                config.getCallbacks().createdResult(false, reason, null);
            }
        }

        @Override
        public void permissionResult(boolean isOpen) {
            if (isOpen) {
                createFloat();
            } else {
                callbackCreateFailed("No permission exception. You need to turn on overlay permissions.");
            }
        }
    }
}
