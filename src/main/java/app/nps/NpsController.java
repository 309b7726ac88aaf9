/*
 * Reads NPS survey settings from the controller hub config held in ControllerConfigStore.
 * getNpsHubConfig takes the first hub result, and getMultipleConfig takes that result's
 * multiple_config string. resolveNpsIntConfig picks one number from that comma list by the
 * position of a setting name in the nps_config string array. NpsLauncher calls these to decide
 * whether and how to show the survey.
 */
package app.nps;

import android.content.Context;

import app.interactor.ControllerConfigStore;

import com.zalvovan.ant.R;
import com.meta.box.data.model.controller.ControllerConfigResult;
import com.meta.box.data.model.controller.ControllerHubConfig;
import com.meta.box.data.model.controller.ControllerHubResult;
import com.meta.box.data.model.controller.NPSConfigParams;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * NPS 配置读取，提供远程配置与按类型解析的整型配置值。
 */
public final class NpsController implements org.koin.core.component.KoinComponent {
    /**
     * Declared before npsServiceLazy, so the resolver receives an already constructed INSTANCE
     * during static initialization.
     */
    public static final NpsController INSTANCE = new NpsController();

    /**
     * npsService 服务的延迟解析
     */
    public static final Lazy npsServiceLazy = kotlin.LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        new ResolveNpsServiceLazy(INSTANCE, null, null)
    );

    /**
     * 依据上下文、类型以及配置好的数组，解析出对应的整型配置值。
     */
    public final int resolveNpsIntConfig(Context context, String type, int defaultValue) {
        // The name's position in the resource array selects the value's position in the config
        // list; a name that is not in the array gives -1.
        int idx = kotlin.collections.ArraysKt.indexOf(context.getResources().getStringArray(R.array.nps_config), type);

        // Splits on ',' and on a second separator character, keeping empty parts so positions stay
        // aligned.
        Iterable<String> parts = kotlin.text.StringsKt.split(
            getMultipleConfigOrEmpty(),
            new char[]{',', 65292},
            false,
            0);

        ArrayList<Integer> values = new ArrayList<Integer>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));

        Iterator<String> it = parts.iterator();
        while (it.hasNext()) {
            String raw = it.next();

            // Blank, signed or non-digit parts store 0 rather than being skipped, which keeps
            // positions aligned; "-5" and " 3" both become 0.
            int parsed = 0;

            if (!(raw == null || kotlin.text.StringsKt.isBlank(raw))) {
                try {
                    boolean isInt = true;
                    if (!(raw == null || kotlin.text.StringsKt.isBlank(raw))) {
                        for (int n = 0; n < raw.length(); n++) {
                            if (!Character.isDigit(raw.charAt(n))) {
                                isInt = false;
                                break;
                            }
                        }
                    } else {
                        isInt = false;
                    }

                    if (isInt) {
                        parsed = Integer.parseInt(raw);
                    }
                } catch (Exception e) {
                    // A digit-only part too large for an int makes parseInt throw, which also
                    // yields 0.
                    parsed = 0;
                }
            }

            values.add(parsed);
        }

        // Example: with array [a, b, c], type b gives index 1. Config "5,,x" gives [5, 0, 0] and
        // returns 0, while config "5" gives [5], so index 1 is out of range and defaultValue is
        // returned.
        return (idx >= 0 && idx <= CollectionsKt.getLastIndex(values)) ? values.get(idx) : defaultValue;
    }

    /**
     * 提取并补齐缺省的远端字符串配置
     */
    public final String getMultipleConfigOrEmpty() {
        String cfg = getMultipleConfig();
        return cfg == null ? "" : cfg;
    }

    /**
     * 获取控制层发回的 NPS 配置项
     */
    public final ControllerHubConfig<NPSConfigParams> getNpsHubConfig() {
        ControllerConfigStore store = (ControllerConfigStore) npsServiceLazy.getValue();
        ControllerConfigResult result = store.controllerConfig.getValue();

        // A null config, a missing key_lock_nps_url result or a null results list gives null, and
        // firstOrNull also returns null for an empty list.
        if (result != null) {
            ControllerHubResult<NPSConfigParams> bean = result.getKey_lock_nps_url();
            if (bean != null) {
                List<ControllerHubConfig<NPSConfigParams>> list = bean.getResults();
                if (list != null) {
                    return CollectionsKt.firstOrNull(list);
                }
            }
        }
        return null;
    }

    /**
     * 截取出与弹窗相绑定的额外参数字符串
     */
    public final String getMultipleConfig() {
        // Null at any level gives null, which getMultipleConfigOrEmpty turns into "".
        ControllerHubConfig<NPSConfigParams> hubConf = getNpsHubConfig();
        String multipleConfig = null;
        if (hubConf != null) {
            NPSConfigParams params = hubConf.getParams();
            if (params != null) {
                multipleConfig = params.getMultiple_config();
            }
        }
        return multipleConfig;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
