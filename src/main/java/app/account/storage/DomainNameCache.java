/*
 * Reads a cached DomainNameResult for each domain environment from MMKV, where it is stored as
 * JSON under the environment's name(), and turns any read or parse failure into null.
 */
package app.account.storage;

import app.domain.DomainEnvironment;
import app.util.GsonProvider;
import com.meta.box.data.model.domain.DomainNameResult;
import com.tencent.mmkv.MMKV;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class DomainNameCache implements KvStore {
    public final MMKV mmkv;

    @Override
    public String getName() {
        // The default implementation's result is discarded, and this store always reports the name
        // "meta".
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    public DomainNameCache(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        this.mmkv = mMKV;
    }

    public final DomainNameResult getDomainName(DomainEnvironment domainEnvironment) {
        Intrinsics.checkNotNullParameter(domainEnvironment, "env");
        Object result;
        // A missing key yields a null string, which Gson maps to null. A malformed value throws
        // and is caught. In both cases the method returns null rather than failing.
        try {
            String json = getMmkv().decodeString(domainEnvironment.name());
            result = (DomainNameResult) GsonProvider.gson.fromJson(json, DomainNameResult.class);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            return null;
        }
        return (DomainNameResult) result;
    }

    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }
}
