/*
 * When the user returns from a game, shows the NPS survey dialog if several conditions hold. The
 * main toggle must be on, and the hub config must be hit with a non-empty multiple_config. The
 * survey version must not have been shown yet, and the install-day, play-count and play-time
 * thresholds from NpsController must be met. After the dialog is shown, the version is saved so
 * the same version is not offered again.
 */
package app.nps;

import androidx.navigation.ActivityKt;

import app.account.storage.AppKvStore;
import app.account.storage.MmkvPropertyDelegate;
import app.account.storage.NpsVersionStore;
import app.game.lifecycle.GameReturnListener;

import com.zalvovan.ant.R;
import com.meta.box.data.model.controller.ControllerHubConfig;
import com.meta.box.data.model.controller.NPSConfigParams;
import com.meta.box.function.pandora.PandoraToggle;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.nps.NPSDialogArgs;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.KProperty;

/**
 * NPS 调查启动器，负责检查条件并弹出 NPS 评分弹窗。
 */
public final class NpsLauncher implements org.koin.core.component.KoinComponent, GameReturnListener {

    /**
     * Resolves AppKvStore through Koin on first use, with synchronized initialization.
     */
    public final Lazy dataServiceLazy = kotlin.LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        new ResolveNpsDataServiceLazy(NpsLauncher.this, null, null)
    );

    /**
     * 处理 NPS 弹窗的检查与拉起逻辑
     */
    @Override
    public void onGameReturn(MainActivity activity) {
        NpsController controller = NpsController.INSTANCE;
        boolean configReady = false;

        // 远程配置与开关状态判断
        if (PandoraToggle.INSTANCE.getGetNPSMainToggle()) {
            ControllerHubConfig<NPSConfigParams> hubConfig = controller.getNpsHubConfig();
            if (hubConfig != null && hubConfig.isHit() == 1) {
                String multipleConf = controller.getMultipleConfig();
                if (!(multipleConf == null || multipleConf.length() == 0)) {
                    configReady = true;
                }
            }
        }

        boolean shouldShow;
        if (!configReady) {
            Timber.d("nps check 1");
            shouldShow = false;
        } else {
            // 上次弹出对应值与当前控制配置中的值做对比
            NpsVersionStore verStore = getDataService().getNpsVersionStore();
            // Version of the last survey shown, read through the store's first delegated property.
            int lastVersion = ((Number) verStore.lastNpsVersionDelegate.getValue(
                verStore, NpsVersionStore.$$delegatedProperties[0])).intValue();

            // 依次判断拦截状态：版本、安装天数、游戏次数、游戏时长
            if (lastVersion > 0 && lastVersion >= controller.resolveNpsIntConfig(activity, "config_nps_version", 0)) {
                Timber.d("nps check 2");
                shouldShow = false;
            } else if (getDataService().getCrashStore().getAppUseDays() <
                controller.resolveNpsIntConfig(activity, "config_nps_app_days", -1)) {
                Timber.d("nps check 3");
                shouldShow = false;
            } else if (getDataService().getGameDataStore().commonKv.getLong("kv_play_game_count_", 0L) <
                controller.resolveNpsIntConfig(activity, "config_nps_game_num", -1)) {
                Timber.d("nps check 4");
                shouldShow = false;
            } else if (getDataService().getGameDataStore().getPlayTimeAllDuration() >=
                controller.resolveNpsIntConfig(activity, "config_nps_game_time", -1) * 60 * 1000) {
                shouldShow = true;
            } else {
                Timber.d("nps check 5");
                shouldShow = false;
            }
        }

        if (shouldShow) {
            // 获取跳转地址及跳转控制权限
            ControllerHubConfig<NPSConfigParams> currentConf = controller.getNpsHubConfig();
            NPSConfigParams params;
            String jumpUrl;
            if (currentConf != null && (params = currentConf.getParams()) != null) {
                jumpUrl = params.getUrl();
            } else {
                jumpUrl = null;
            }
            if (jumpUrl == null) {
                jumpUrl = "";
            }
            // Jumping is allowed only with a non-empty URL and config_nps_can_jump equal to 1.
            boolean enableJump = jumpUrl.length() > 0 &&
                controller.resolveNpsIntConfig(activity, "config_nps_can_jump", 0) == 1;

            // 执行 fragment 跳转拉起弹窗
            ActivityKt.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.npsDialog, new NPSDialogArgs(jumpUrl, enableJump).toBundle(), null);

            // 更新版本状态落库
            NpsVersionStore statsStore = getDataService().getNpsVersionStore();
            NpsVersionStore currentStore = getDataService().getNpsVersionStore();
            MmkvPropertyDelegate versionDelegate = currentStore.lastNpsVersionDelegate;
            KProperty<Object>[] delegatedProperties = NpsVersionStore.$$delegatedProperties;
            // If config_nps_version is missing, the stored version is the fallback, so the saved
            // value stays the same.
            int nextVer = controller.resolveNpsIntConfig(
                activity,
                "config_nps_version",
                ((Number) versionDelegate.getValue(currentStore, delegatedProperties[0])).intValue()
            );
            // Once a positive version is saved, the version check skips the survey until
            // config_nps_version exceeds it.
            statsStore.lastNpsVersionDelegate.setValue(statsStore, delegatedProperties[0], Integer.valueOf(nextVer));
        }
    }

    /**
     * 获取内部封装数据存储仓
     */
    public final AppKvStore getDataService() {
        return (AppKvStore) dataServiceLazy.getValue();
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
