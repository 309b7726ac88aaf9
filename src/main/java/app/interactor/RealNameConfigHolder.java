/*
 * Holds the remote data service and a real-name config LiveData that starts with no value; the
 * context is null-checked but not kept.
 */
package app.interactor;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.data.remote.MetaDataApiService;
import com.meta.box.data.model.realname.RealNameConfig;
import kotlin.jvm.internal.Intrinsics;

public final class RealNameConfigHolder {
    public final MetaDataApiService repository;
    /**
     * Observers receive nothing until a value is set on it.
     */
    public final MutableLiveData<RealNameConfig> realNameConfig;

    public RealNameConfigHolder(MetaDataApiService metaDataApiService, Context context) {
        Intrinsics.checkNotNullParameter(metaDataApiService, "repository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.repository = metaDataApiService;
        this.realNameConfig = new MutableLiveData<>();
    }
}
