/*
 * Runnable that binds a camera preview and a QR-code analysis use case to the back camera once the
 * camera provider future is done, then starts one autofocus at the centre of the frame. The
 * bindings follow the given lifecycle owner. If run before the future completes, get() blocks the
 * calling thread. Checked exceptions from get() are rethrown unchanged through sneakyThrow, while
 * binding failures are only logged.
 */
package app.util;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.meta.box.ui.qrcode.QRCodeAnalyzer;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class CameraBindRunnable implements Runnable {

    public final com.google.common.util.concurrent.ListenableFuture cameraProviderFuture;

    public final Preview.SurfaceProvider surfaceProvider;

    /**
     * Executor on which the analyzer receives frames.
     */
    public final Executor executor;

    /**
     * Passed to the QRCodeAnalyzer built in run.
     */
    public final kotlin.jvm.functions.Function1 decodeResultCallback;

    public final LifecycleOwner lifecycleOwner;

    public CameraBindRunnable(com.google.common.util.concurrent.ListenableFuture cameraProviderFuture, Preview.SurfaceProvider surfaceProvider, Executor executor, kotlin.jvm.functions.Function1 decodeResultCallback, LifecycleOwner lifecycleOwner) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.surfaceProvider = surfaceProvider;
        this.executor = executor;
        this.decodeResultCallback = decodeResultCallback;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void run() {
        try {
            Future providerFuture = this.cameraProviderFuture;
            Preview.SurfaceProvider surfaceProvider = this.surfaceProvider;
            Executor executor = this.executor;
            kotlin.jvm.functions.Function1 callback = this.decodeResultCallback;
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            // Each captured value is checked before use, and a null one throws through Kotlin's
            // Intrinsics.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providerFuture, "$cameraProviderFuture");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surfaceProvider, "$surfaceProvider");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "$executor");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$decodeResultCallback");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
            // ExecutionException or InterruptedException from get() reach the outer catch and
            // leave run unchanged.
            Object processCameraProvider = providerFuture.get();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(processCameraProvider, "cameraProviderFuture.get()");
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) processCameraProvider;
            Preview preview = new Preview.Builder().build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preview, "Builder().build()");
            preview.setSurfaceProvider(surfaceProvider);
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageAnalysis, "Builder().build()");
            imageAnalysis.setAnalyzer(executor, new QRCodeAnalyzer(callback));
            CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
            try {
                // Clears any use cases this provider bound earlier, so only this preview and
                // analysis remain bound.
                cameraProvider.unbindAll();
                Camera camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(camera, "cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalyzer)");
                // With a 1x1 factory the coordinates are normalized, so (0.5, 0.5) is the centre
                // of the frame.
                MeteringPoint meteringPoint = new SurfaceOrientedMeteringPointFactory(1.0f, 1.0f).createPoint(0.5f, 0.5f);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(meteringPoint, "SurfaceOrientedMeteringPointFactory(1f, 1f)\n                    .createPoint(.5f, .5f)");
                // Flag 1 is FocusMeteringAction.FLAG_AF, meaning autofocus only.
                FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint, 1);
                // The focus action is cancelled automatically 2 seconds after it starts.
                builder.setAutoCancelDuration(2L, TimeUnit.SECONDS);
                FocusMeteringAction focusMeteringAction = builder.build();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(focusMeteringAction, "Builder(\n                    autoFocusPoint,\n                    FocusMeteringAction.FLAG_AF\n                ).apply {\n                    //start auto-focusing after 2 seconds3\n                    setAutoCancelDuration(2, TimeUnit.SECONDS)\n                }.build()");
                camera.getCameraControl().startFocusAndMetering(focusMeteringAction);
            } catch (Exception e) {
                timber.log.Timber.e(e, "Use case binding failed");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // lets the checked exceptions of Future.get() leave run() unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
