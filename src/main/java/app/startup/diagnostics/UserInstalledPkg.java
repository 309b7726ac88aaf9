/*
 * Value record describing an installed package by its name, label, install time and update time.
 * It is Serializable, with equality and hashing over all four fields.
 */
package app.startup.diagnostics;

import java.io.Serializable;

public final class UserInstalledPkg implements Serializable {
    public final String appName;
    public final long installTime;
    public final String packageName;
    public final long updateTime;

    public UserInstalledPkg(String pkgName, String appName, long installTime, long updateTime) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageName = pkgName;
        this.appName = appName;
        this.installTime = installTime;
        this.updateTime = updateTime;
    }

    /**
     * Two instances are equal only when package name, app name, install time and update time all
     * match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInstalledPkg)) {
            return false;
        }
        UserInstalledPkg userInstalledPkg = (UserInstalledPkg) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, userInstalledPkg.packageName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appName, userInstalledPkg.appName)) {
            return false;
        }
        if (this.installTime != userInstalledPkg.installTime) {
            return false;
        }
        return this.updateTime == userInstalledPkg.updateTime;
    }

    @Override
    public int hashCode() {
        int result = this.packageName.hashCode();
        // Hash formed as ((packageName*31 + appName)*31 + installTime hash)*31 + updateTime hash,
        // consistent with equals.
        return Long.hashCode(this.updateTime) + ((Long.hashCode(this.installTime) + ((this.appName.hashCode() + (result * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // The text starts with the UserInstalledPkgBean label and uses the key pkgName for the
        // packageName field.
        StringBuilder builder = new StringBuilder("UserInstalledPkgBean(pkgName=");
        builder.append(this.packageName);
        builder.append(", appName=");
        builder.append(this.appName);
        builder.append(", installTime=");
        builder.append(this.installTime);
        builder.append(", updateTime=");
        builder.append(this.updateTime);
        builder.append(')');
        return builder.toString();
    }
}
