/*
 * Holds the package name and resource id bean for a tracked install, and starts listening for
 * system package broadcasts when built. The constructor registers a SystemPackageChangedReceiver
 * on the given context for add, install, remove and replace actions and sets both names to empty.
 * setPackage records a package together with its bean, and reset returns all three fields to their
 * empty state.
 */
package app.interactor;

import android.content.Context;
import android.content.IntentFilter;

import kotlin.LazyKt;
import com.meta.box.data.interactor.SystemPackageChangedReceiver;
import com.meta.box.function.analytics.resid.ResIdBean;

import kotlin.Lazy;

public final class PackageInstallTracker {
    public final Context context;
    public final Lazy lifecycleCallback;

    /**
     * An empty string, not null, means no package.
     */
    public String pendingPackageName;
    public String packageName;
    public ResIdBean resIdBean;

    public PackageInstallTracker(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addDataScheme("package");
        // Each new tracker registers another receiver on the context.
        context.registerReceiver(new SystemPackageChangedReceiver(), intentFilter);
        // The lifecycle callback is not built until this Lazy is first read.
        this.lifecycleCallback = LazyKt.lazy(LifecycleCallbackFactory.INSTANCE);
        this.pendingPackageName = "";
        this.packageName = "";
    }

    public final void reset() {
        this.pendingPackageName = "";
        this.packageName = "";
        this.resIdBean = null;
    }

    public final void setPackage(String packageName, ResIdBean resIdBean) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resIdBean, "resIdBean");
        this.packageName = packageName;
        this.pendingPackageName = "";
        this.resIdBean = resIdBean;
    }
}
