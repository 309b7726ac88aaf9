package ad.splash.manager;

import app.ad.config.model.AdPlacementState;
import app.net.HttpConfigLoader;

import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Fetches the ad strategy from the strategy server (three tries), keeps it encrypted in
 * strategyFilePath and applies it. Without an answer the strategy read from the cache stays.
 */
public final class StrategyInitTask implements Runnable {
    public final AdStrategyManager manager;

    public StrategyInitTask(AdStrategyManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", MetaApp.getChannel());
        params.put("channelPackage", MetaApp.getPackageName());
        params.put("channelPackageVersion", MetaApp.getVersionCode());
        params.put("uuid", MetaApp.getUid());
        params.put("onlyId", ClientInfo.ClientInfoHolder.INSTANCE.getDeviceId());
        AdPlacementState fetched = null;
        for (int i = 0; i < 3 && !manager.isValidStrategy(fetched); i++) {
            fetched = HttpConfigLoader.requestConfig(SspApi.url("apiserv/ssp/strategy/getStrategy"), params, new AdPlacementState());
        }
        if (!manager.isValidStrategy(fetched)) {
            LoggerHelper.getInstance().d(AdStrategyManager.TAG, "strategy sync failed");
            manager.initStarted.set(false);
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(AdStrategyManager.strategyFilePath))) {
            out.write(encrypt(fetched.packJson().toString()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LoggerHelper.getInstance().d(AdStrategyManager.TAG, "strategy not saved", e.toString());
        }
        manager.applyStrategy(fetched, true);
    }

    /** The form readLocalStrategy decrypts: DES with the strategy key, as hex. */
    static String encrypt(String text) throws Exception {
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("STRATEGY_KEY_PLACEHOLDER".getBytes()));
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes())) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
