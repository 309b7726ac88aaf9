package app.startup.diagnostics;

import android.content.Context;

public final class PackageNameProvider extends y.v.d.k implements y.v.c.a<String> {
    public final Context context;

    public PackageNameProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public String invoke() {
        String packageName = this.context.getPackageName();
        y.v.d.j.d(packageName, "context.packageName");
        return packageName;
    }
}
