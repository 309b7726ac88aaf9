/*
 * Decides whether a feature identified by a key is locked, using the record
 * LockInfoDb.findInfoByKey returns. isLocked combines two signals: the record's own isLock flag,
 * and whether any package named in its banPkgList parameter is installed. getLockParam reads one
 * string field from the same record's JSON params. The static application must be assigned before
 * isLocked meets a stored record, or an UninitializedPropertyAccessException is thrown.
 */
package app.lock.control;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import app.account.storage.AppKvStore;
import kotlin.LazyKt;
import kotlin.ResultKt;
import app.dalraria.LockInfoDb;
import app.dalraria.request.ServiceLocator;

import com.meta.box.data.model.lockarea.LockInfoEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LockController {

    public static final LockController INSTANCE = null;
    public static Application application;
    /**
     * Resolved through Koin on the first getKvStore call.
     */
    public static final Lazy kvStoreLazy = LazyKt.lazy(ConfigServiceProvider.INSTANCE);

    public static final AppKvStore getKvStore() {
        return (AppKvStore) kvStoreLazy.getValue();
    }

    /**
     * Returns "" instead of throwing when there is no record, the params are not valid JSON or
     * parsing fails; a missing field also yields "" through optString. Example: params {"url":"x"}
     * with obj "url" returns "x".
     */
    public static final String getLockParam(String key, String obj) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(obj, "obj");
        LockInfoDb lockInfoDb = LockInfoDb.instance;
        LockInfoEntity info = LockInfoDb.findInfoByKey(key);
        Object result;
        try {
            result = new JSONObject(info == null ? null : info.getParams()).optString(obj);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (String) (result instanceof Result.Failure ? "" : result);
    }

    public static final boolean isLocked(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        LockInfoDb lockInfoDb = LockInfoDb.instance;
        LockInfoEntity info = LockInfoDb.findInfoByKey(key);
        String tag = "DALRARIA-LockController";
        // No stored record: the answer is LOCK_DEFAULT == 1, and the log prints LOCK_REGION as a
        // fixed 1.
        if (info == null) {
            LockInfoEntity.Companion companion = LockInfoEntity.Companion;
            boolean locked = companion.getLOCK_DEFAULT() == 1;
            StringBuilder append = new StringBuilder().append("isLock:")
                .append(locked)
                .append(" < LOCK_DEFAULT:")
                .append(companion.getLOCK_DEFAULT())
                .append(" LOCK_REGION:");
            String mess = append.append(1)
                .append("> ").toString();
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(mess, "mess");
            timber.log.Timber.d(tag + ' ' + mess);
            return locked;
        }
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        Context context = application;
        // The package check needs a Context; without application the method falls through to the
        // final throw.
        if (context != null) {
            String params = info.getParams();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(params, "lockParams");

            // Banned packages from the params that are installed on the device
            Collection collection;
            // Empty params means no banned packages, not a parse error.
            if (params.length() == 0) {
                collection = CollectionsKt.emptyList();
            } else {
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(params);
                } catch (Throwable unused) {
                    // Malformed JSON is tolerated and treated as an empty ban list.
                    jSONObject = null;
                }

                Collection<String> arrayList;
                String optString;
                List<String> split;
                Collection list = CollectionsKt.emptyList();

                if (jSONObject == null) {
                    collection =  list;
                } else if ((optString = jSONObject.optString("banPkgList")) == null) {
                    collection = list;
                } else {
                    // banPkgList is comma separated. Blank entries are skipped
                    // before the install check.
                    split = kotlin.text.StringsKt.split(optString, new char[]{','}, false, 0);
                    arrayList = new ArrayList<>();
                    // A missing banPkgList comes back from optString as "", which splits into one
                    // blank entry and so ends as an empty list. Entries are not trimmed: "a.b,
                    // c.d" yields "a.b" and " c.d".
                    for (String next : split) {
                        if (!kotlin.text.StringsKt.isBlank(next)) {
                            arrayList.add(next);
                        }
                    }
                    ArrayList installedPackages = new ArrayList();

                    collection = installedPackages;
                    for (String packageName : arrayList) {
                        Intrinsics.checkNotNullParameter(context, "context");

                        boolean installed;
                        try {
                           // getPackageInfo throws NameNotFoundException for a package that is not
                           // installed; flag 0 requests no extra details.
                           installed =  context.getPackageManager().getPackageInfo(packageName, 0) != null;
                        } catch (PackageManager.NameNotFoundException e) {
                           installed = false;
                        }
                        if (installed) {
                            installedPackages.add(packageName);
                        }
                    }
                }
            }

            // Either signal locks, so a record with isLock false is still locked if one listed
            // package is installed.
            boolean locked = info.isLock() || !collection.isEmpty();

            StringBuilder sb = new StringBuilder();
            sb.append("isLock:");

            String mess = sb.append(locked).append(" key:").append(key).append(
                " < 接口命中:").append(info.isLock()).append(" 安装列表命中:").append(
                collection).append(" > params:").append(
                info.getParams()).toString();
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(mess, "mess");
            timber.log.Timber.d(tag + ' ' + mess);
            return locked;
        }

        // Reached only when application is null; this call throws, so the throw null after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
    }


}
