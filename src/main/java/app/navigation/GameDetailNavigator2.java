/*
 * Starts MainActivity with extras that ask it to show a game's detail page. openGameDetail gets
 * its intent from createMainIntent and adds the jump action code, the source game's package, id
 * and install status, and the auto-download flag as top-level extras. The detail arguments go into
 * a nested bundle under KEY_EXTRA_BUNDLE.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.ui.detail.GameDetailFragmentArgs;
import com.meta.box.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GameDetailNavigator2 {

    public static final GameDetailNavigator2 INSTANCE = new GameDetailNavigator2();

    public final Intent createMainIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task before
        // delivering the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting an activity from a non-Activity context, such as an application or service,
        // needs NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public final void openGameDetail(Context context, long gameId, String packageName, String gameName, String gameIcon, String displayName, ResIdBean resIdBean, long fromGameId, String fromPkgName, String installEnvStatus, boolean autoDownload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(resIdBean, "resIdBean");
        Intrinsics.checkNotNullParameter(fromPkgName, "fromPkgName");
        Intrinsics.checkNotNullParameter(installEnvStatus, "installEnvStatus");
        Intent createMainIntent = createMainIntent(context);
        createMainIntent.putExtra("KEY_JUMP_ACTION", 5);
        createMainIntent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", fromPkgName);
        createMainIntent.putExtra("KEY_FROM_GAME_ID", fromGameId);
        createMainIntent.putExtra("KEY_FROM_GAME_INSTALL_ENV_STATUS", installEnvStatus);
        createMainIntent.putExtra("KEY_AUTO_DOWNLOAD", autoDownload);
        // gameIcon and displayName are not null-checked above, so they may reach the arguments as
        // null.
        GameDetailFragmentArgs gameDetailFragmentArgs = new GameDetailFragmentArgs(gameId, resIdBean, null, packageName, gameIcon, displayName);
        createMainIntent.putExtra("KEY_EXTRA_BUNDLE", gameDetailFragmentArgs.toBundle());
        context.startActivity(createMainIntent);
    }
}
