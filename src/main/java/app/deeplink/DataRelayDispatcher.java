/*
 * Routes an incoming relay request by scheme. Scheme 7 launches a ShareIdRelayJob on a new
 * MainScope and ignores uri. Any other scheme passes a non-null uri to SchemeJumpUtil for parsing
 * and navigation. The lazy fields resolve the notice interactor and the store from Koin on first
 * read, and ShareIdRelayJob reads both.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.meta.box.data.model.DataRelayInfo;

import kotlin.Lazy;

public final class DataRelayDispatcher {
    public static final DataRelayDispatcher instance = new DataRelayDispatcher();

    public static final Lazy relayService = kotlin.LazyKt.lazy(FloatNoticeInteractorProvider.instance);
    public static final Lazy store = kotlin.LazyKt.lazy(AppKvStoreProvider.instance);

    public final void dispatch(Activity activity, Fragment fragment, DataRelayInfo dataRelayInfo, int scheme, Uri uri) {
        if (scheme == 7) {
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareIdRelayJob(dataRelayInfo, activity, fragment, null));
            return;
        }
        // With any scheme other than 7 and a null uri, nothing happens.
        if (uri != null) {
            SchemeJumpUtil.INSTANCE.parseUriAndJump(activity, fragment, uri);
        }
    }
}
