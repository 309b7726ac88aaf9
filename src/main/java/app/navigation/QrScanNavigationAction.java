/*
 * Runs when the camera permission is granted. It navigates the fragment to the QR code scan
 * destination with the request key and game fields. Then, only if the permission was not held
 * before the request, it sends a granted analytics event with the game parameters.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.zalvovan.ant.R;
import com.meta.box.ui.qrcode.QRCodeScanFragmentArgs;

import java.util.Map;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QrScanNavigationAction extends Lambda implements Function0 {
    public final Fragment $fragment;
    public final String $requestKey;
    public final String $packageName;
    public final String $gameName;
    public final String $gameId;
    // Whether the permission was already granted before the request was made.
    public final boolean $isGranted;
    public final Map<String, String> $params;

    public QrScanNavigationAction(Fragment fragment, String requestKey, String packageName, String gameName, String gameId, boolean isGranted, Map<String, String> map) {
        super(0);
        this.$fragment = fragment;
        this.$requestKey = requestKey;
        this.$packageName = packageName;
        this.$gameName = gameName;
        this.$gameId = gameId;
        this.$isGranted = isGranted;
        this.$params = map;
    }

    @Override
    public Object invoke() {
        NavController findNavController = FragmentKt.findNavController(this.$fragment);
        // Argument order is request key, package name, game name and game id. The last three may
        // be null.
        QRCodeScanFragmentArgs args = new QRCodeScanFragmentArgs(this.$requestKey, this.$packageName, this.$gameName, this.$gameId);
        findNavController.navigate(R.id.qr_code_scan, args.toBundle());
        // Skipping this when access was already granted keeps repeat scans from being counted as
        // new grants.
        if (!this.$isGranted) {
            EventDescriptor event = EventNames.QR_SCAN_PERMISSION_GRANTED;
            Map<String, String> map = this.$params;
            Intrinsics.checkNotNullParameter(event, "event");
            EventWrapper wrapper = RemoteConfig.analytics.createEvent(event);
            // A null map sends the event without parameters.
            if (map != null) {
                wrapper.putParams(map);
            }
            wrapper.send();
        }
        return Unit.INSTANCE;
    }
}
