/* Stand-in for the Umeng crash reporter's callback that adds text to a crash report. */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
