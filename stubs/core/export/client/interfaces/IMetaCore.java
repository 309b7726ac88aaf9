/* Stand-in for the virtual game engine's client interface (see core.client.MetaCore). */
package core.export.client.interfaces;

import android.content.Intent;

public interface IMetaCore {
    boolean isAppInstalled(String packageName);

    boolean isAppActive(String packageName);

    Intent getLaunchIntent(String packageName, int userId);

    boolean resumeOrLaunchApp(String packageName);

    boolean isMainProcess();

    String getProcessName();
}
