/* Stand-in for the virtual game engine's client (core.client.MetaCore). No engine runs here: it keeps a record of
   the packages installed into the virtual space (whose APK lies in <dataDir>/virtual/data/app/<package>/base.apk)
   and of the launches it was asked for, and answers from that record as the engine would; the lifecycle events of
   a game it runs reach the host's delegates when reported (componentEvent). */
package core.client;

import android.content.Context;
import android.content.Intent;

import bridge.base.BridgeCallback;
import core.export.client.interfaces.IMetaCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MetaCore implements IMetaCore {
    public static final String EXTRA_USER_ID = "_VA_|_user_id_";
    private static final MetaCore INSTANCE = new MetaCore();

    private Context context;
    private Set<String> installed;
    private final Set<String> active = Collections.synchronizedSet(new LinkedHashSet<>());
    private final List<String> launches = Collections.synchronizedList(new ArrayList<>());
    private final List<BridgeCallback> componentDelegates = new ArrayList<>();
    private boolean vipFeatures;

    public static MetaCore get() {
        return INSTANCE;
    }

    public int version() {
        return 1;
    }

    public void startup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void waitForEngine() {
        context();
    }

    public void setDefaultComponentDelegate() {
        synchronized (componentDelegates) {
            componentDelegates.clear();
        }
    }

    public void addComponentDelegate(BridgeCallback delegate) {
        synchronized (componentDelegates) {
            componentDelegates.add(delegate);
        }
    }

    /**
     * An event of an app that the engine runs in this process ("onApplicationCreate" with the app and 0 before / 1
     * after, "onActivity" with the activity and its event's index), handed to the host's delegates.
     */
    public void componentEvent(String type, Object... args) {
        List<BridgeCallback> delegates;
        synchronized (componentDelegates) {
            delegates = new ArrayList<>(componentDelegates);
        }
        for (BridgeCallback delegate : delegates) {
            delegate.on(type, args);
        }
    }

    public void enableActiveVipFeatures(boolean enable) {
        vipFeatures = enable;
    }

    public boolean isVipFeaturesEnabled() {
        return vipFeatures;
    }

    @Override
    public boolean isMainProcess() {
        return true;
    }

    @Override
    public String getProcessName() {
        return context().getPackageName();
    }

    @Override
    public boolean isAppInstalled(String packageName) {
        return packageName != null && installed().contains(packageName) && baseApk(packageName).isFile();
    }

    @Override
    public boolean isAppActive(String packageName) {
        return active.contains(packageName);
    }

    @Override
    public Intent getLaunchIntent(String packageName, int userId) {
        if (!isAppInstalled(packageName)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    public boolean resumeOrLaunchApp(String packageName) {
        if (!isAppInstalled(packageName)) {
            return false;
        }
        launched(packageName);
        return true;
    }

    /**
     * The packages launched in the virtual space, oldest first.
     */
    public List<String> getLaunchedPackages() {
        synchronized (launches) {
            return new ArrayList<>(launches);
        }
    }

    public List<String> getInstalledPackages() {
        synchronized (this) {
            return new ArrayList<>(installed());
        }
    }

    void launched(String packageName) {
        launches.add(packageName);
        active.add(packageName);
    }

    /**
     * Takes an APK that lies in the package's folder of the virtual space into the record.
     */
    boolean install(String packageName) {
        if (packageName == null || !baseApk(packageName).isFile()) {
            return false;
        }
        synchronized (this) {
            installed().add(packageName);
            save();
        }
        return true;
    }

    public File baseApk(String packageName) {
        return new File(new File(new File(context().getApplicationInfo().dataDir, "virtual/data/app"), packageName), "base.apk");
    }

    private synchronized Set<String> installed() {
        context();
        if (installed == null) {
            installed = new LinkedHashSet<>();
            File record = record();
            if (record.isFile()) {
                try {
                    for (String line : Files.readAllLines(record.toPath(), StandardCharsets.UTF_8)) {
                        if (!line.trim().isEmpty()) {
                            installed.add(line.trim());
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return installed;
    }

    private void save() {
        File record = record();
        record.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(record)) {
            out.write(String.join("\n", installed).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private File record() {
        return new File(context().getApplicationInfo().dataDir, "virtual/installed.list");
    }

    /** The running application; the installed list belongs to its data folder, so a new application reads its own. */
    private synchronized Context context() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null && app != context && (context == null || context.getApplicationContext() != app)) {
                context = (Context) app;
                installed = null;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        if (context == null) {
            throw new IllegalStateException("MetaCore has not been started");
        }
        return context;
    }
}
