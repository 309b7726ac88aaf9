package elnoto.tencent.task;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentConfigAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Starts GDTAdSdk with the app id from the ElnoTo custom init config, then reports the init to the
 * mediation through the adapter. Adapter, context and config are fixed when the task is built.
 */
public final class ConfigInitTask implements Runnable {
    public final TencentConfigAdapter adapter;
    public final Context context;
    public final GMCustomInitConfig config;

    public ConfigInitTask(TencentConfigAdapter adapter, Context context, GMCustomInitConfig config) {
        this.adapter = adapter;
        this.context = context;
        this.config = config;
    }

    @Override
    public final void run() {
        int defaultCode = TencentConfigAdapter.defaultCode;

        LoggerHelper.getInstance().d("GeoMoreTencentConfigAdapter", "initializeADN");
        // config must be non-null here, and its app id is passed on unchanged.
        GDTAdSdk.init(context, config.getAppId());
        adapter.callInitSuccess();
    }
}
