/*
 * Supplies the package name of the context it wraps each time it is invoked, as a Kotlin
 * Function0.
 */
package app.startup.diagnostics;

import android.content.Context;

public final class PackageNameProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public final Context context;

    public PackageNameProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public String invoke() {
        String packageName = this.context.getPackageName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        return packageName;
    }
}
