package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.meta.box.data.model.DataRelayInfo;

import kotlin.Lazy;

public final class DataRelayDispatcher {
    public static final DataRelayDispatcher instance = new DataRelayDispatcher();

    public static final Lazy relayService = b.s.a.e.a.C0(FloatNoticeInteractorProvider.instance);
    public static final Lazy store = b.s.a.e.a.C0(AppKvStoreProvider.instance);

    /**
     * Scheme 7 starts ShareIdRelayJob and ignores uri. Any other scheme jumps by uri, and does
     * nothing when uri is null.
     */
    public final void dispatch(Activity activity, Fragment fragment, DataRelayInfo dataRelayInfo, int scheme, Uri uri) {
        if (scheme == 7) {
            b.s.a.e.a.A0(b.s.a.e.a.d(), null, null, new ShareIdRelayJob(dataRelayInfo, activity, fragment, null), 3, null);
            return;
        }
        if (uri != null) {
            SchemeJumpUtil.INSTANCE.parseUriAndJump(activity, fragment, uri);
        }
    }
}
