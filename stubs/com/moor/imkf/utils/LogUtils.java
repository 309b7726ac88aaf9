/* Stand-in for the 7moor customer-service SDK's logger, writing to the device log. */
package com.moor.imkf.utils;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void aTag(String tag, Object... contents) {
        if (CONFIG.logSwitch && CONFIG.consoleSwitch) {
            Log.d(tag, Arrays.toString(contents));
        }
    }

    public static class Config {
        boolean logSwitch = true;
        boolean consoleSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            return this;
        }
    }
}
