/*
 * Opens the QR code scanner behind a camera permission request. openQrCodeScan builds analytics
 * parameters from the game fields and records whether the camera was already granted. It then
 * registers PermissionRationaleAction for denial and QrScanNavigationAction for grant before
 * issuing the request. The pre-request flag lets the granted event fire only when access is newly
 * given.
 */
package app.navigation;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionRequest2;
import app.permission.PermissionType;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class QrScanLauncher {

    public static final QrScanLauncher INSTANCE = new QrScanLauncher();

    // Each defaulted argument honours its flag; game fields default to null.
    public static void openQrCodeScan$default(QrScanLauncher qrScanLauncher, FragmentActivity activity, Fragment fragment, String requestKey, String packageName, String gameId, String gameName, int mask) {
        // Bit 4 replaces requestKey with a fixed key; for example, mask 60 (4+8+16+32) keeps only
        // the activity and fragment that were passed in.
        qrScanLauncher.openQrCodeScan(activity, fragment, (mask & 4) != 0 ? "default_qr_code_scan_request" : requestKey, (mask & 8) != 0 ? null : packageName, (mask & 16) != 0 ? null : gameId, (mask & 32) != 0 ? null : gameName);
    }

    public final void openQrCodeScan(FragmentActivity activity, Fragment fragment, String requestKey, String packageName, String gameId, String gameName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        // Null game fields become empty strings, so all three analytics parameters are always
        // present.
        Map<String, String> params = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair<>("gameid", gameId == null ? "" : gameId), new Pair<>("gamename", gameName == null ? "" : gameName), new Pair<>("gamepkg", packageName == null ? "" : packageName)});
        String[] permissions = {"android.permission.CAMERA"};
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Stays true only when every permission is already granted before the request.
        boolean isGranted = true;
        // An empty array leaves the flag true. Otherwise the loop stops at the first permission
        // whose check is not 0, the PERMISSION_GRANTED value.
        if (!(permissions.length == 0)) {
            int length = permissions.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (PermissionChecker.checkSelfPermission(activity, permissions[i]) != 0) {
                    isGranted = false;
                    break;
                } else {
                    i++;
                }
            }
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        PermissionRequest2.Builder builder = new PermissionRequest2.Builder(activity);
        builder.addPermissions(PermissionType.CAMERA);
        builder.onDenied(new PermissionRationaleAction(fragment, params));
        // The nullable game fields themselves, not their empty-string forms, go to the navigation
        // action. The constructor takes gameName before gameId.
        builder.onGranted(new QrScanNavigationAction(fragment, requestKey, packageName, gameName, gameId, isGranted, params));
        builder.request();
    }
}
