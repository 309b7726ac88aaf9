package app.interactor;

import android.content.Context;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.analytics.resid.ResIdBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Suspend-style API: each call takes a Continuation and completes with a Boolean result.
 */
public interface MetaAppInstaller {
    Object downloadAndLaunch(Context context, String packageName, long gameId, String path, ResIdBean resIdBean, Function0<MetaAppInfoEntity> appInfoProvider, Continuation<? super Boolean> continuation);

    Object installPackage(Context context, String packageName, String path, Continuation<? super Boolean> continuation);

    Object isPackageInstalled(String packageName, Continuation<? super Boolean> continuation);
}
