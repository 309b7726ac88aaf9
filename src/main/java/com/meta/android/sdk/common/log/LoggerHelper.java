/*
 * Returns the single logger instance kept in the default logger's nested Holder class.
 */
package com.meta.android.sdk.common.log;

import sdk.common.log.impl.DefaultLogger;

public final class LoggerHelper {
    public static Logger getInstance() {
        return DefaultLogger.Holder.INSTANCE;
    }
}
