/*
 * Records in MMKV whether the invite-user launch succeeded, reading and writing one boolean under
 * a fixed key held in a field.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class InviteUserStore {
    public final MMKV mmkv;
    public final String viewShowedKey;
    public final String launchSuccessKey;

    public InviteUserStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        this.mmkv = mmkv2;
        // Fixed key strings are set once here, so every instance reads and writes the same MMKV
        // entries.
        this.viewShowedKey = "KEY_INVITE_USER_SUCCESS_VIEW_SHOWED";
        this.launchSuccessKey = "KEY_INVITE_USER_LAUNCH_SUCCESS";
    }

    public final boolean isLaunchSuccess() {
        // Returns false until setLaunchSuccess has stored a value.
        return this.mmkv.getBoolean(this.launchSuccessKey, false);
    }

    public final void setLaunchSuccess(boolean launchSuccess) {
        this.mmkv.putBoolean(this.launchSuccessKey, launchSuccess);
    }
}
