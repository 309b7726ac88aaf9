/*
 * Routes a scanned string to a share target. parseQrCode classifies it by query parameter, trying
 * my_uniq_id before shareId. resolveShareLink hands a home_page value straight to the listener,
 * launches a ShareRoomFetchJob for a room id, and ignores anything else.
 */
package app.interactor;

import android.content.Context;
import android.net.Uri;

import app.data.remote.MetaDataApiService;
import app.mgs.listener.GameShareListener;
import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

public final class ShareLinkResolver {
    public final Context context;
    public final MetaDataApiService repository;

    public ShareLinkResolver(MetaDataApiService metaDataApiService, Context context) {
        Intrinsics.checkNotNullParameter(metaDataApiService, "metaRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.repository = metaDataApiService;
        this.context = context;
    }

    public final void resolveShareLink(String resultString, GameShareListener gameShareListener) {
        Intrinsics.checkNotNullParameter(resultString, "resultString");
        Intrinsics.checkNotNullParameter(gameShareListener, "listener");
        Pair<String, String> parseQrCode = parseQrCode(resultString);
        String type = parseQrCode.getFirst();
        String value = parseQrCode.getSecond();
        if (Intrinsics.areEqual(type, "home_page")) {
            if (value == null) {
                value = "";
            }
            gameShareListener.onUserHomePage(value);
        } else if (Intrinsics.areEqual(type, "room")) {
            ShareResultCallback shareResultCallback = new ShareResultCallback(gameShareListener);
            // Launched on GlobalScope, so the fetch is tied to no lifecycle and outlives the
            // caller; the result reaches the listener through ShareResultCallback. value is
            // non-null here because room is only returned with a non-empty shareId.
            kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareRoomFetchJob(value, shareResultCallback, this, null));
        }
    }

    public final Pair<String, String> parseQrCode(String qrString) {
        Intrinsics.checkNotNullParameter(qrString, "qrString");
        Object uniqIdResult;
        try {
            // getQueryParameter throws UnsupportedOperationException for opaque URIs such as a
            // mailto string; the catch turns that into a failure, which becomes null below.
            uniqIdResult = Uri.parse(qrString).getQueryParameter("my_uniq_id");
        } catch (Throwable th) {
            uniqIdResult = kotlin.ResultKt.createFailure(th);
        }
        String uniqId = (String) (uniqIdResult instanceof Result.Failure ? null : uniqIdResult);
        if (!(uniqId == null || uniqId.length() == 0)) {
            return new Pair<>("home_page", uniqId);
        }
        Object shareIdResult;
        try {
            shareIdResult = Uri.parse(qrString).getQueryParameter("shareId");
        } catch (Throwable th) {
            shareIdResult = kotlin.ResultKt.createFailure(th);
        }
        String shareId = (String) (shareIdResult instanceof Result.Failure ? null : shareIdResult);
        if (!(shareId == null || shareId.length() == 0)) {
            return new Pair<>("room", shareId);
        }
        // Neither parameter is present; resolveShareLink matches no branch for this type and does
        // nothing.
        return new Pair<>("not_233", null);
    }

    public final Context getContext() {
        return this.context;
    }
}
