/*
 * Test screen that starts a MetaVerse game once the engine reports itself available and
 * external-storage write access is held, writing any failure into tvResult. onCreate wires the
 * view model: it ignores download progress, starts the download listener, and shows the error text
 * when a start attempt reports false. It then asks the view model to start and, on an
 * available=true signal, runs the permission check. The game is launched through MetaVerseCore's
 * bridge, either at once or after the permission dialog returns under code 9090.
 */
package com.meta.box.function.metaverse;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meta.box.databinding.ActivityMetaverseAutoTestBinding;
import com.meta.verse.lib.MetaVerseCore;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MetaVerseAutoTestActivity extends AppCompatActivity {
    /**
     * The binding is inflated on the first getValue, which needs the layout inflater, so it is
     * first read in onCreate.
     */
    private final Lazy binding = LazyKt.lazy(() -> ActivityMetaverseAutoTestBinding.inflate(getLayoutInflater()));
    private final Lazy viewModel = LazyKt.lazy(() -> new MetaVerseViewModel());

    private final ActivityMetaverseAutoTestBinding getBinding() {
        return (ActivityMetaverseAutoTestBinding) binding.getValue();
    }

    private final MetaVerseViewModel getViewModel() {
        return (MetaVerseViewModel) viewModel.getValue();
    }

    private final void requestPermission() {
        // If the permission is missing, the game starts
        // from onRequestPermissionsResult under request code 9090.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            startGame();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 9090);
        }
    }

    private final void startGame() {
        MetaVerseCore.bridge().startGame("478997", "");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        getViewModel().getDownloadProgress().observe(this, progress -> {
            // download progress is not shown on this screen
        });
        getViewModel().listenerDownload();
        getViewModel().getStartGame().observe(this, result -> {
            // The pair holds a success flag first and the error detail second. Only a false flag
            // writes text.
            if (!(Boolean) result.getFirst()) {
                getBinding().tvResult.setText("MetaVerse StartGame Exception:" + result.getSecond());
            }
        });
        getViewModel().startGame();
        getViewModel().getAvailable().observe(this, available -> {
            if (!available) {
                getBinding().tvResult.setText("MetaVerse Engine Not Available!!!");
            } else {
                requestPermission();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9090) {
            // An empty grantResults maps to -1, which is not PERMISSION_GRANTED, so it shows the
            // denial text.
            Integer firstResult = grantResults.length == 0 ? null : grantResults[0];
            if ((firstResult == null ? -1 : firstResult.intValue()) == PackageManager.PERMISSION_GRANTED) {
                startGame();
            } else {
                getBinding().tvResult.setText("MetaVerse Need Write External Permission");
            }
        }
    }
}
