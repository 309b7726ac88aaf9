/*
 * Singleton logger that joins variadic arguments into one string and writes it to the Android log
 * in pieces of at most 1000 characters. Output is gated by a static level set through setLevel:
 * debug writes only when the level is above 3, and error only when it is above 0. With the default
 * level of 0 nothing is written. Null arguments print as a placeholder and throwables as their
 * stack trace text.
 */
package com.meta.android.bobtail.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具
 */
public final class Logger2 {

    /**
     * 级别：错误
     */
    private static final int errorLevel = 0;
    /**
     * 级别：调试
     */
    private static final int debugLevel = 3;

    private static int maxChunkLength = 1000;

    /**
     * 级别
     */
    private static int level;

    public interface LogWriter {
        void write(String text);
    }

    private Logger2() {
        // While InstanceHolder initializes its own instance, getInstance() still returns null, so
        // that first construction passes. Any later construction, for example through reflection,
        // finds the instance and throws.
        if (InstanceHolder.getInstance() != null) {
            throw new RuntimeException("不允许反射创建多个实例");
        }
    }

    /**
     * 获取日志工具实例
     *
     * @return 日志工具实例
     */
    public static Logger2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 合并参数
     *
     * @param args 参数
     * @return 合并后的字符串
     */
    private static String joinArgs(Object[] args) {
        if (args == null) {
            return null;
        }
        int count = args.length;
        String[] strArray = new String[count];
        for (int i = 0; i < count; ++i) {
            Object arg = args[i];
            if (arg == null) {
                strArray[i] = "nullptr";
            } else if (arg instanceof Throwable) {
                strArray[i] = new StringBuilder("已捕获异常：")
                        .append(Log.getStackTraceString((Throwable) arg)).toString();
            } else {
                strArray[i] = arg.toString();
            }
        }

        // Parts are joined with "; ", so args ("a", null, 5) become "a; nullptr; 5".
        return TextUtils.join("; ", strArray);
    }

    private static void writeChunked(String message, LogWriter writer) {
        if (writer == null) {
            return;
        }

        if (message != null && message.length() > maxChunkLength) {
            String partContent;
            // chunk runs from 0 to length / maxChunkLength inclusive. For 2500 characters that
            // gives ranges 0-1000, 1000-2000 and 2000-2500. For exactly 2000 characters the last
            // pass writes an empty string.
            for (int chunk = 0; chunk <= message.length() / maxChunkLength; ++chunk) {
                partContent = message.substring(chunk * maxChunkLength, Math.min((chunk + 1) * maxChunkLength, message.length()));
                writer.write(partContent);
            }
            return;
        }

        // Messages of up to 1000 characters, and null, go to the writer unchanged.
        writer.write(message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * 设置日志级别
     * 若希望不显示调试日志，将level设置为0
     *
     * @param level 日志级别
     */
    public void setLevel(int level) {
        Logger2.level = level;
    }

    /**
     * 调试
     *
     * @param tag  标签
     * @param args 参数
     */
    public void debug(String tag, Object... args) {
        // The comparison is strictly greater than 3, so setLevel(4) or higher is needed for debug
        // output.
        if (level > debugLevel) {
            writeChunked(joinArgs(args), (message) -> logDebug(tag, message));
        }
    }

    /**
     * 错误
     *
     * @param tag  标签
     * @param args 参数
     */
    public void error(String tag, Object... args) {
        if (level > errorLevel) {
            writeChunked(joinArgs(args), (message) -> logError(tag, message));
        }
    }

    public static class InstanceHolder {
        private static final Logger2 instance = new Logger2();

        /**
         * 获取日志工具实例
         *
         * @return 日志工具实例
         */
        public static Logger2 getInstance() {
            return instance;
        }
    }

}
